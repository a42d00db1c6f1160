/*
 * Abstraction over the Activity hosting presenters: it attaches, detaches, finds, shows and tracks
 * the current presenter, and receives activity results.
 */
package o70;

import android.app.Activity;
import android.content.Intent;

/**
 * 对Activity的抽象
 *
 */
public interface PayHost {

    void detachPresenter(BasePresenter pay);

    /**
     * Presenters reach the Activity through this in getContext and startActivityForResult.
     */
    Activity getContext();

    /**
     * 寻找其中的BasePresenter
     * @param currentIndex 指定顺位
     */
    BasePresenter findParams(int currentIndex);

    void attachPresenter(BasePresenter pay);

    BasePresenter currentPresenter();

    void showPresenter(BasePresenter presenter, int requestCode);

    boolean containsPresenter(BasePresenter paramsModel);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
