/*
 * A single process-wide instance that fans out home and company change and delete events to
 * registered listeners on the main thread. Each notify method returns at once when no listener is
 * registered. When called off the main thread, it posts itself, or a dispatch method that calls it
 * again, to the main-thread handler, so every callback runs on the main thread. On the main thread
 * it loops over a copy of the listener list. addListener skips duplicates, so each listener gets
 * one callback per event.
 */
package homecompany;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class HomeCompanyNotifier {

    /**
     * Callbacks run in the order the listeners were added.
     */
    public final ArrayList<HomeCompanyChangeListener> listeners = new ArrayList<>(); //监听器集合

    /**
     * Bound to the main looper, so anything posted here runs on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static HomeCompanyNotifier sInstance;

    /** The app-wide notifier that the address pages listen on. */
    public static synchronized HomeCompanyNotifier getInstance(Context context) {
        // The context argument is never read. The single instance is created on the first call,
        // under the method's class lock.
        if (sInstance == null) {
            sInstance = new HomeCompanyNotifier();
        }
        return sInstance;
    }

    public void notifyHomeDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        // The posted call runs this method again on the main thread, where the empty check is
        // repeated before the loop runs.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyHomeDeleted);
            return;
        }

        // Iterates a snapshot of the list, so a listener may add or remove itself during the
        // callback.
        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onHomeDeleted();
        }
    }

    public void notifyHomeChanged(@Nullable RpcPoi home) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // The lambda captures home; dispatchHomeChanged calls notifyHomeChanged again, which
            // now falls through to the loop.
            mainHandler.post(() -> dispatchHomeChanged(home));
            return;
        }

        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onHomeChanged(home);
        }
    }

    /**
     * Delegates straight to notifyHomeChanged, which handles the thread switch.
     */
    public final void dispatchHomeChanged(RpcPoi home) {
        notifyHomeChanged(home);
    }

    public void notifyHomeAndCompanyDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyHomeAndCompanyDeleted);
            return;
        }

        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onHomeAndCompanyDeleted();
        }
    }

    public final void dispatchCompanyChanged(RpcPoi company) {
        notifyCompanyChanged(company);
    }

    public void notifyCompanyChanged(@Nullable RpcPoi company) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> dispatchCompanyChanged(company));
            return;
        }

        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onCompanyChanged(company);
        }
    }

    /**
     * Duplicates are judged by equals, so a listener added twice is still called only once per
     * event.
     */
    public void addListener(HomeCompanyChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyCompanyDeleted() {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(this::notifyCompanyDeleted);
            return;
        }

        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onCompanyDeleted();
        }
    }

    /**
     * Removes the first equal entry; nothing happens if the listener was never added.
     */
    public void removeListener(HomeCompanyChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends both places in one onHomeAndCompanyChanged callback rather than separate home and
     * company callbacks.
     */
    public void notifyChanged(@Nullable RpcPoi home, @Nullable RpcPoi company) {
        if (listeners.isEmpty()) {
            return;
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(() -> dispatchChanged(home, company));
            return;
        }

        for (HomeCompanyChangeListener listener : new ArrayList<>(listeners)) {
            listener.onHomeAndCompanyChanged(home, company);
        }
    }

    public final void dispatchChanged(RpcPoi home, RpcPoi company) {
        notifyChanged(home, company);
    }
}
