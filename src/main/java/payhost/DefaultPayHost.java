/*
 * Tracks the presenters shown in one Activity in attach order and passes activity results to the
 * newest. showPresenter is the usual entry: it links the presenter to this host, pushes it and
 * starts it.
 */
package payhost;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import o70.BasePresenter;
import o70.PayHost;

/**
 * The PayHost of one Activity: keeps its presenters as a stack, the last attached on top.
 */
public class DefaultPayHost implements PayHost {
    private final Activity activity;
    private final List<BasePresenter> presenters = new ArrayList<>();

    public DefaultPayHost(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void detachPresenter(BasePresenter pay) {
        // Removes only the first equal entry, and attach accepts duplicates.
        presenters.remove(pay);
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public BasePresenter findParams(int currentIndex) {
        // The index counts from the oldest presenter, which is 0. An index out of range gives
        // null.
        return currentIndex >= 0 && currentIndex < presenters.size() ? presenters.get(currentIndex) : null;
    }

    @Override
    public void attachPresenter(BasePresenter pay) {
        presenters.add(pay);
    }

    @Override
    public BasePresenter currentPresenter() {
        return presenters.isEmpty() ? null : presenters.get(presenters.size() - 1);
    }

    @Override
    public void showPresenter(BasePresenter presenter, int requestCode) {
        // The host is set before onCreate so the presenter can reach it while starting.
        presenter.setHost(this);
        attachPresenter(presenter);
        presenter.onCreate();
    }

    @Override
    public boolean containsPresenter(BasePresenter paramsModel) {
        return presenters.contains(paramsModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the top presenter sees the result. With none attached, the result is dropped.
        BasePresenter current = currentPresenter();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }
}
