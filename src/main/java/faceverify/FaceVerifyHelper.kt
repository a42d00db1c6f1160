/*
 * Wraps the face, car-face and audio verification SDKs in one singleton and reports their outcomes
 * to a statistics service and an event tracker. Call init first: it gives DiFace and
 * NetworkManager the host from the SdkHolder components and initializes JalnoVel. preVerify posts
 * the token, greatId and host as JSON and reports the response code. startCarFace and
 * startAudioVerify differ mainly in the biz type they pass to JalnoVel. startFaceVerify converts
 * FaceParams into a DiFaceParam, runs DiFace and maps its result back into a VerifyResult,
 * delivered through the optional callback.
 */
package faceverify

import annotations.Keep

import android.content.Context
import android.text.TextUtils

import androidx.annotation.NonNull

import com.didi.safety.onesdk.BIZ_TYPE
import com.didi.safety.onesdk.CollectResult
import com.didi.safety.onesdk.OneSdkParam
import com.didi.sdk.business.api.AppContextHolder as AppContextProvider
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LocationHolder
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.SdkHolder
import com.didi.sdk.business.api.LoginApi as TicketProvider
import com.didi.sdk.business.api.Toggles
import com.didi.sdk.business.api.VerifyApi
import com.didichuxing.diface.DiFace
import com.didichuxing.diface.DiFaceConfig
import com.didichuxing.diface.DiFaceParam
import com.didichuxing.diface.core.DiFaceResult

import network.NetworkManager
import jalnovel.JalnoVel
import request.NetworkRequest

import org.json.JSONObject

object FaceVerifyHelper {

    private const val TAG = "FaceVerifyHelper -> "

    /**
     * isServerError checks for this result code, and startFaceVerify reports the session with it
     * when a face result carries it.
     */
    internal const val FACE_RESULT_CODE_SERVER_ERROR = 3

    /**
     * Each host is set before the matching prepare or init call, so DiFace and NetworkManager both
     * use the host from the SdkHolder components.
     */
    fun init(@NonNull context: Context) {
        DiFace.setHost(SdkHolder.instance().components().host())
        DiFace.prepare()
        NetworkManager.instance().setHost(SdkHolder.instance().components().host())
        NetworkManager.instance().init(context)
        JalnoVel.init(context)
    }

    @Keep
    @JvmOverloads
    fun preVerify(params: VerifyApi.VerifyParams, callback: VerifyApi.StartCallback? = null) {
        val json = JSONObject()
        json.put("token", params.token)
        json.put("greatId", params.greatId)
        json.put("host", SdkHolder.instance().components().host())
        val request = NetworkRequest.Builder(AppContextProvider.instance().appContext).body(json).build()
        // The response body is ignored. Only the code goes to the stat service, if one exists, and
        // then to the callback.
        NetworkManager.instance().send(request) { code: Int, _: JSONObject? ->
            SdkHolder.instance().components().statService()
                ?.reportResult(params.bizCode, code, params.greatId)
            callback?.onDone(code)
        }
    }

    @Keep
    @JvmOverloads
    fun startCarFace(params: VerifyApi.VerifyParams, callback: VerifyApi.ResultCallback? = null) {
        val builder = OneSdkParam.Builder()
        builder.greatId(params.greatId)
            .bizCode(params.bizCode)
            .token(params.token)
            .bizType(BIZ_TYPE.TYPE_CAR_FACE)
            .config(SdkHolder.instance().components().host())
        // Setting isIgnoreResultNotify suppresses only the stat report. The callback still gets
        // the code and the success flag.
        JalnoVel.startVerify(builder.build()) { result: CollectResult ->
            if (!params.isIgnoreResultNotify) {
                SdkHolder.instance().components().statService()
                    ?.reportResult(params.bizCode, result.code, params.greatId)
            }
            callback?.onResult(result.code, result.isSuccess)
        }
    }

    @Keep
    @JvmOverloads
    fun startFaceVerify(params: VerifyApi.FaceParams, callback: VerifyApi.FaceCallback? = null) {
        // DiFace is initialized again on every call, with the app context and the debug flag,
        // before verify runs.
        DiFace.init(DiFaceConfig.Builder()
            .setContext(AppContextProvider.instance().appContext)
            .setDebuggable(AppEnvironment.instance().isDebuggable)
            .build())
        AppLogger.instance().i(TAG, "start. bizCode = " + params.bizCode)
        DiFace.verify(toDiFaceParam(params)) { result: DiFaceResult ->
            val verifyResult = toVerifyResult(result)
            // toVerifyResult returns null only when DiFace hands back a null result. In that case
            // nothing is reported and the callback is not called.
            if (verifyResult != null) {
                // A result that is not SUCCESS and carries the server error code is reported
                // twice: once as a failure and once as a session report.
                if (result.resultCode != DiFaceResult.ResultCode.SUCCESS) {
                    reportFailure(params.bizCode, result.sessionId, verifyResult)
                }
                if (isServerError(verifyResult)) {
                    SdkHolder.instance().components().statService()
                        ?.reportSession(params.bizCode, FACE_RESULT_CODE_SERVER_ERROR, result.sessionId)
                }
                callback?.onResult(verifyResult)
            }
        }
    }

    // Without params the verification counts as skippable.
    fun canSkip(params: VerifyApi.FaceParams?): Boolean {
        return params?.canSkip() ?: true
    }
    
    @Keep
    @JvmOverloads
    fun startAudioVerify(params: VerifyApi.AudioParams, callback: VerifyApi.AudioCallback? = null) {
        val builder = OneSdkParam.Builder()
        // The voice session is passed in the greatId slot of the JalnoVel parameters.
        builder.greatId(params.voiceSession)
            .bizCode(params.bizCode)
            .token(params.token)
            .bizType(BIZ_TYPE.TYPE_AUDIO)
            .config(SdkHolder.instance().components().host())
        // Only the success flag reaches the callback, and no statistics are reported for the audio
        // flow.
        JalnoVel.startVerify(builder.build()) { result: CollectResult ->
            callback?.onResult(result.isSuccess)
        }
    }
    
    /**
     * Optional fields are set only when non-empty, so otherwise DiFaceParam keeps whatever it
     * already holds. The access token falls back to the login ticket.
     */
    private fun toDiFaceParam(params: VerifyApi.FaceParams): DiFaceParam {
        val param = DiFaceParam()
        param.setAppId(SdkHolder.instance().components().appId())
        param.setBizCode(params.bizCode)
        if (!TextUtils.isEmpty(SdkHolder.instance().components().host())) {
            param.setHost(SdkHolder.instance().components().host())
        }
        if (!TextUtils.isEmpty(params.accessToken)) {
            param.setAccessToken(params.accessToken)
        } else {
            param.setAccessToken(TicketProvider.instance().ticket)
        }
        param.setSessionId(params.sessionId)
        if (!TextUtils.isEmpty(params.userInfo)) {
            param.setUserInfo(params.userInfo)
        }
        // Either part being non-empty is enough. Both values are then passed as they are, so an
        // empty title can go along with a content.
        if (!TextUtils.isEmpty(params.guideNotesTitle)
            || !TextUtils.isEmpty(params.guideNotesContent)
        ) {
            param.setGuideNotes(params.guideNotesTitle, params.guideNotesContent)
        }
        // Coordinates are passed as strings and are set only when a location is known.
        val location = LocationHolder.instance().location
        if (location != null) {
            param.setLatitude(location.latitude.toString())
            param.setLongitude(location.longitude.toString())
        }
        return param
    }

    fun isServerError(verifyResult: VerifyApi.VerifyResult?): Boolean {
        return verifyResult?.resultCode == FACE_RESULT_CODE_SERVER_ERROR
    }

    /**
     * Both resultCode and subCode must equal the pair in USER_TOKEN_INVALIDATE. A result with the
     * same resultCode but another subCode returns false, and so does a null result.
     */
    fun isTokenInvalid(verifyResult: VerifyApi.VerifyResult?): Boolean {
        val code: DiFaceResult.ResultCode = DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE
        return verifyResult != null && verifyResult.resultCode == code.resultCode
            && verifyResult.subCode == code.subCode
    }

    /**
     * A non-null result with a null resultCode still gives a VerifyResult, but only sessionId and
     * faceResultCode are copied in. The other fields keep their defaults.
     */
    private fun toVerifyResult(result: DiFaceResult?): VerifyApi.VerifyResult? {
        var verifyResult: VerifyApi.VerifyResult? = null
        if (result != null) {
            verifyResult = VerifyApi.VerifyResult()
            verifyResult.sessionId = result.sessionId
            verifyResult.faceResultCode = result.faceResultCode
            val resultCode = result.resultCode
            if (resultCode != null) {
                verifyResult.resultCode = resultCode.resultCode
                verifyResult.subCode = resultCode.subCode
                verifyResult.resultMessage = resultCode.resultMessage
                AppLogger.instance().d(
                    TAG, result.resultCode.let {
                        "result: ${it.resultCode}, ${it.subCode}, ${it.resultMessage}"
                    }
                )
            } else {
                AppLogger.instance().d(TAG, "result: null")
            }
        }
        return verifyResult
    }

    /**
     * The stat service, when present, always gets the failure. The tracker event is sent only
     * while the toggle is enabled, carrying the session id, the face result code, the result and
     * sub codes and the message.
     */
    private fun reportFailure(bizCode: Int, sessionId: String?, result: VerifyApi.VerifyResult) {
        SdkHolder.instance().components().statService()?.reportFail(bizCode, sessionId, result)
        if (Toggles.instance().get("hhdriver_face_verify_stat").isEnabled) {
            val map = mapOf(
                "session_id" to sessionId,
                "uni_code" to result.faceResultCode,
                "result_code" to result.resultCode,
                "sub_code" to result.subCode,
                "result_message" to result.resultMessage
            )
            OmegaTracker.instance().track("hh_face_verify_fail_bt", map)
        }
    }
}
