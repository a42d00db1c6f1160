/*
 * Builds and sends the order-dispatch HTTP requests: fetching an order card, rejecting, querying
 * grab status, pulling and grabbing an order. Each static method fills a NetParam.Builder with the
 * order host from HostConfig, an endpoint path, the order's identifying fields and, for most
 * calls, the current location read from LocationApi. It then hands the request to
 * NetRequestManager and returns whatever handle sendRequest gives back. Results are delivered to
 * the callback on the main thread. Any returned handle can later be passed to cancelRequest; no
 * call order is required between the methods.
 */
package com.didi.sdk.business.core.broadorder.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

public class BroadOrderBiz {

    /**
     * Captured once at class load; the request builders below read LocationApi.getInstance() at
     * call time instead, so lat, lng and city_id come from that call rather than from this field.
     */
    public static LocationApi locationInfo = LocationApi.getInstance();

    /**
     * Codes sent as the reject_type parameter; rejectOrder picks one from the order kind and
     * whether the driver acted.
     */
    public interface RejectType {
        int GRAB_ORDER_AUTO = 0;
        int GRAB_ORDER_MANUAL = 1;
        int ZHIPAI_ORDER_MANUAL = 2;
    }

    /**
     * Unlike the other requests, is_assign is always sent as true here instead of being read from
     * an order, so the caller supplies oid, push token and pull type directly.
     */
    public static Object getOrderCard(@NonNull String oid, int pullType, @NonNull String pushToken, NetRequestCallback<NOrderCardResponse> callback){
        NetParam param = new NetParam.Builder()
                .setHost(HostConfig.getInstance().getOrderHost())
                .setApi("dOrderCard/index")
                .addParam("oid", oid)
                .addParam("push_token", pushToken)
                .addParam("is_assign", Boolean.TRUE)
                .addParam("pull_type", pullType)
                .addParam("lat", LocationApi.getInstance().getLat())
                .addParam("lng", LocationApi.getInstance().getLng())
                .addParam("city_id", LocationApi.getInstance().getCityId())
                .setCallbackThread(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /**
     * A non-grab order always gets ZHIPAI_ORDER_MANUAL (2), whatever isManual says. A grab order
     * gets 1 when manual and 0 when automatic; for example, a grab order with isManual false is
     * sent with reject_type 0. The callback may be null.
     */
    public static Object rejectOrder(@NonNull BroadOrderI order, boolean isManual, @Nullable NetRequestCallback<BroadOrderRefuseResponse> callback) {
        int rejectType;
        if (!order.isGrabOrder()) {
            rejectType = RejectType.ZHIPAI_ORDER_MANUAL;
        } else {
            rejectType = isManual ? RejectType.GRAB_ORDER_MANUAL : RejectType.GRAB_ORDER_AUTO;
        }

        NetParam reqParam = new NetParam.Builder()
                .setHost(HostConfig.getInstance().getOrderHost())
                .setApi("dPushDispatch/index")
                .addParam("oid", order.getOid())
                .addParam("push_token", order.getPushToken())
                .addParam("pull_type", order.getPullType())
                .addParam("is_assign", order.getIsAssign())
                .addParam("reject_type", rejectType)
                .addParam("base_product_id", order.getBaseProductId())
                .addParam("lat", LocationApi.getInstance().getLat())
                .addParam("lng", LocationApi.getInstance().getLng())
                .addParam("city_id", LocationApi.getInstance().getCityId())
                .setCallbackThread(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().sendRequest(reqParam, callback);
    }

    /**
     * The only request here that sets POST explicitly; the others use the builder's default type.
     * It sends no lat, lng or city_id, and also attaches the oid through setOrderId.
     */
    public static Object queryStriveStatus(@NonNull BroadOrderI order, @NonNull final NetRequestCallback<String> callback) {
        NetParam reqParam = new NetParam.Builder()
                .setRequestType(NetRequestType.POST)
                .setHost(HostConfig.getInstance().getOrderHost())
                .setApi("dQueryStriveStatus/index")
                .setOrderId(order.getOid())
                .addParam("pull_type", order.getPullType())
                .addParam("oid", order.getOid())
                .addParam("push_token", order.getPushToken())
                .addParam("is_assign", order.getIsAssign())
                .addParam("base_product_id", order.getBaseProductId())
                .setCallbackThread(ThreadType.MAIN)
                .build();

        return NetRequestManager.getInstance().sendRequest(reqParam, callback);
    }

    /**
     * Accepts a handle returned by any sender above; a null handle is ignored, so callers may pass
     * a handle that was never set.
     */
    public static void cancelRequest(Object obj) {
        if (null != obj) {
            NetRequestManager.getInstance().cancelRequest(obj);
        }
    }

    /**
     * Same order fields and location parameters as striveOrder, but always on the order host and
     * the dPullOrder endpoint.
     */
    public static Object pullOrder(@NonNull BroadOrderI order, @NonNull final NetRequestCallback<BroadOrderPullResponse> callback) {
        NetParam.Builder builder = new NetParam.Builder()
                .setHost(HostConfig.getInstance().getOrderHost())
                .setApi("dPullOrder/index")
                .addParam("pull_type", order.getPullType())
                .addParam("oid", order.getOid())
                .addParam("push_token", order.getPushToken())
                .addParam("is_assign", order.getIsAssign())
                .addParam("base_product_id", order.getBaseProductId())
                .addParam("lat", LocationApi.getInstance().getLat())
                .addParam("lng", LocationApi.getInstance().getLng())
                .addParam("city_id", LocationApi.getInstance().getCityId())
                .setCallbackThread(ThreadType.MAIN);
        NetParam reqParam = builder.build();

        Object reqObj;
        reqObj = NetRequestManager.getInstance().sendRequest(reqParam, callback);

        return reqObj;
    }

    /**
     * The host and endpoint are chosen first, so the rest of the request is the same for both
     * kinds of order. Only the endpoint differs: dStriveOrder/index for normal orders,
     * dCreateInvite for invite orders.
     */
    public static Object striveOrder(@NonNull BroadOrderI order, @Nullable BroadOrderCheatModel cheatModel, @NonNull final NetRequestCallback<String> callback) {
        String hostUrl = HostConfig.getInstance().getOrderHost();
        String api = "dStriveOrder/index";
        // Invite orders are created on a separate host and endpoint
        if(order.isInviteOrder()){
            hostUrl = HostConfig.getInstance().getInviteHost();
            api = "dCreateInvite";
        }
        NetParam.Builder builder = new NetParam.Builder()
                .setHost(hostUrl)
                .setApi(api)
                .setOrderId(order.getOid())
                .addParam("pull_type", order.getPullType())
                .addParam("oid", order.getOid())
                .addParam("push_token", order.getPushToken())
                .addParam("is_assign", order.getIsAssign())
                .addParam("base_product_id", order.getBaseProductId())
                .addParam("lat", LocationApi.getInstance().getLat())
                .addParam("lng", LocationApi.getInstance().getLng())
                .addParam("city_id", LocationApi.getInstance().getCityId());
        // Set after the parameter chain, this has the same effect as setting it inside the chain:
        // the callback runs on the main thread.
        builder.setCallbackThread(ThreadType.MAIN);
        NetParam reqParam = builder.build();

        Object reqObj;
        reqObj = NetRequestManager.getInstance().sendRequest(reqParam, callback);
        return reqObj;
    }
}
