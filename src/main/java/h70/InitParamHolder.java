package h70;

import com.fin.pay.pay.IFinPayInitParam;

/** The fin-pay init parameters the host app gave; null before init. */
public final class InitParamHolder {
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    private static volatile IFinPayInitParam sInitParam;

    private InitParamHolder() {
    }

    public static IFinPayInitParam getInitParam() {
        return sInitParam;
    }

    public static void setInitParam(IFinPayInitParam initParam) {
        sInitParam = initParam;
    }
}
