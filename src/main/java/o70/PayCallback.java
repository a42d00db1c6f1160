/*
 * Receives a presenter's reported results and forwarded activity results, each tagged with the
 * sending presenter.
 */
package o70;

import android.content.Intent;

public interface PayCallback {

    void onResult(BasePresenter pay, int code, Object dataObj);

    void onActivityResultFrom(BasePresenter pay, int requestCode, int resultCode, Intent data, boolean skipCallback);
}
