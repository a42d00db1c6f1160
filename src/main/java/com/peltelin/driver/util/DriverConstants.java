/*
 * Collects shared constants: intent extra and broadcast action keys, configuration keys for API,
 * passport and push endpoints, request codes, running-order result codes and ids named as business
 * kinds. As an interface, its fields are implicitly public static final. Classes can read them by
 * name or by implementing the interface.
 */
package com.peltelin.driver.util;

public interface DriverConstants {
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    String PARAM_SHOW_DIALOG_CARD = "show_dialog_card";
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";

    String EXTRA_PARAMS = "extra_params";

    int REQ_GPS_SETTING = 100;
    String DEVELOP_CONFIG_FILE = "udache_dev.txt";

    String MSG_PAY = "msg_pay";

    String SERV_STANDARD_URL = "serv_standard_url";

    String BIZ_API_URL = "api_url";
    String PARAM_COLLECT_INFO = "param_collect_info";

    String BIZ_API_V2_URL = "api_v2_url";
    String BIZ_API_V2_OTHER_URL = "api_v2_other_url";
    String BIZ_PASSPORT_URL = "passport_url";
    String BIZ_PUSH_HOST = "push_ip";
    String BIZ_PUSH_PORT = "push_port";

    int ORDER_COMPETITION_DELAY = 3;

    String MSG_ACTION_ANNOUNCE = "msg_action_announce";
    String MSG_EXTRA_PROTOBUF_BYTES = "msg_extra_protobuf_bytes";

    String PARAMS_OID = "params_oid";
    String PARAMS_SCENE = "params_scene";
    String PARAMS_TRAVEL_ID = "params_travel_id";
    String PARAMS_PAY_STATUS = "params_pay_status";
    String PARAMS_PAY_TYPE_TXT = "params_pay_type_txt";
    String PARAMS_OIDS = "params_oids";
    String PARAMS_MSG = "params_msg";
    String PARAMS_TTS = "params_tts";
    String PARAMS_GOPICK_NEW_ORDER = "params_gopick_new_order";
    String PARAMS_NEW_ORDER = "params_new_order";
    String PARAMS_END_CHARGE_RESPONSE = "params_end_charge_response";
    String PARAMS_ORDER_TYPE = "params_order_type";

    /**
     * The value, ACTION_GET_PAYMENT, differs from the constant's name, so anything matching this
     * action must use the value.
     */
    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";

    String COUNTRY_CODE = "";
    String FEE_DETAIL_URL = "fee_detail_url";

    int PUSH_UPLOAD = 1;
    int REQ_UP_ORDR_TRACK = 10;
    String EXTRA_BUNDLE_KEY = "extra_bundle_key";


    /**
     * The three running-order results use distinct values: error is -1, no is 0 and yes is 1.
     */
    int RUNNING_ORDER_RESULT_ERROR = -1;
    int RUNNING_ORDER_RESULT_NO = 0;
    int RUNNING_ORDER_RESULT_YES = 1;

    int BIZID_ONE_SPECIAL_CAR = 283;
    int BIZID_FAST_CAR = 260;
    int BIZID_SPECIAL_CAR = 258;
    int BIZID_EP_SPECIAL_CAR = 313;
    int BIZID_HK_SPECIAL_CAR = 312;
    /**
     * Unlike its neighbours this name lacks the BIZID_ prefix, but it is declared in the same
     * group of int ids.
     */
    int WAY_SIDE_CAR = 450;
    int BIZID_FIRST_CLASS_SPECIAL_CAR = 276;
    int BIZID_UBER_SPECIAL_CAR = 280;
}
