// Stand-in for the fin-pay SDK's page callbacks: the listeners waiting for a fin-pay web page.
package com.fin.pay.pay;

import java.util.ArrayList;
import java.util.List;

public final class FinPayPageSDK {
    public interface PageCallback {
        void onPageResult(int code, String data);
    }

    private static final List<PageCallback> CALLBACKS = new ArrayList<>();

    private FinPayPageSDK() {
    }

    public static void addCallBack(PageCallback callback) {
        CALLBACKS.add(callback);
    }

    public static void addEmptyCallBack() {
        CALLBACKS.add((code, data) -> { });
    }

    /** Hands a page's result to every waiting listener and forgets them. */
    public static void dispatch(int code, String data) {
        List<PageCallback> waiting = new ArrayList<>(CALLBACKS);
        CALLBACKS.clear();
        for (PageCallback callback : waiting) {
            callback.onPageResult(code, data);
        }
    }
}
