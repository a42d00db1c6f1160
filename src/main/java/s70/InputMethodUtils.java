package s70;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemServiceUtil;

public class InputMethodUtils {

    /**
     * open input method for the given view
     */
    public static void showSoftInput(Context mContext, View editText) {
        // If the service lookup yields null, the next line throws NullPointerException; the cast
        // assumes an InputMethodManager comes back.
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(mContext,Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT, SHOW_FORCED
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * close input method of the given view's window
     */
    public static void hideSoftInput(Context mContext, View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(mContext,Context.INPUT_METHOD_SERVICE);
        // The window token is null until the view is attached to a window. HIDE_NOT_ALWAYS leaves
        // a keyboard that was shown with SHOW_FORCED open.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Switch ime state: open it if closed, close it if opened
     */
    public static void toggleSoftInput(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(mContext,Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
