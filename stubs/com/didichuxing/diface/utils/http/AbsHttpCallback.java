// Stand-in for the face-check SDK's HTTP callback: a parsed answer or a failure code and message.
package com.didichuxing.diface.utils.http;

public abstract class AbsHttpCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onFailed(int code, String message);
}
