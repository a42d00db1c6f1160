/*
 * Callback that receives a byte array together with its detection result bean.
 */
package detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectResultListener {

    void onDetectResult(byte[] data, DetectResultBean detectResultBean);
}
