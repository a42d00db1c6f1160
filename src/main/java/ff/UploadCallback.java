package ff;

/**
 * Outcome of uploading captured data.
 */
public interface UploadCallback {
    /**
     * Only failure is reported here, with its ResultCode.
     */
    void onFail(ye.ResultCode code);
}
