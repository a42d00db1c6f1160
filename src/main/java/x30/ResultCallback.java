/*
 * Reports success with an image URL, or failure with code and message.
 */
package x30;

public interface ResultCallback {

    void onSuccess(String imgUrl);

    void onFailure(int errCode, String errMsg);
}
