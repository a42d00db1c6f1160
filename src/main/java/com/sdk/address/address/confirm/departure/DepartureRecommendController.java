/*
 * Manages one lazily created tip view that MapFlowViewManager supplies under the
 * "departure_rec_type" key. load() asks the manager to create a scene with a TipsCallback, keeps
 * the returned view, hides it and moves it into the given container. show() then makes the view
 * visible, tells the manager it is shown and slides it up over 200 ms. Through the callback the
 * manager can read visibility, hide the view (which reports it as not shown) or dismiss it (which
 * notifies the Listener). destroy() hides the view, cancels the slide and clears the singleton and
 * the view, so the next getInstance() returns a new controller that must be loaded again.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.InterpolatorProvider;
import mapflowinput.MapFlowInputConfig;
import mapflowinput.SceneModel;
import p4.MapFlowViewManager;
import tips.TipsCallback;

/**
 * Singleton wrapper around the view that MapFlowViewManager hands out under the "departure_rec_type" key.
 */
public class DepartureRecommendController {
    /**
     * Cleared by destroy(), so the next getInstance() returns a new controller with no view.
     */
    public static DepartureRecommendController instance = null;
    public View view;
    /**
     * Kept so that a running slide can be cancelled before a new one starts, or on destroy().
     */
    public ObjectAnimator animator;
    public DepartureRecommendController.Listener listener;

    public static DepartureRecommendController getInstance() {
        if (instance == null) {
            instance = new DepartureRecommendController();
        }

        return instance;
    }

    public boolean isVisible() {
        // 0 is View.VISIBLE; a null view counts as not visible.
        return this.view != null && this.view.getVisibility() == 0;
    }

    public final void slideIn() {
        if (this.view != null) {
            // Cancelling first stops two animators from writing translationY at the same time.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }

            // The slide starts one view-height below the resting place and ends at 0; for example,
            // a 120 px tall view starts at 120. If the view has not been laid out yet, getHeight()
            // is 0 and there is no visible motion.
            this.animator = ObjectAnimator.ofFloat(this.view, "translationY", new float[]{this.view.getHeight(), 0.0F});
            this.animator.setDuration(200L);
            this.animator.setInterpolator(InterpolatorProvider.getInstance().getDefaultInterpolator());
            this.animator.start();
        }
    }

    public void setListener(DepartureRecommendController.Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (this.view != null) {
            if (this.view.getVisibility() != 0) {
                // Only a hidden-to-visible change updates the manager and plays the slide, so
                // repeated show() calls do not restart the animation.
                MapFlowViewManager.getInstance().updateVisibility("departure_rec_type", true);
                this.slideIn();
            }

            this.view.setVisibility(0);
        }
    }

    public void destroy() {
        if (this.view != null) {
            // 8 is View.GONE.
            this.view.setVisibility(8);
        }

        if (this.animator != null) {
            this.animator.cancel();
        }

        instance = null;
        this.view = null;
        // Releases the tip slot so MapFlowViewManager can give it out again.
        MapFlowViewManager.getInstance().removeView("departure_rec_type");
    }

    public final void attachTo(ViewGroup viewGroup) {
        if (this.view != null && viewGroup != null) {
            // Emptying the container leaves the tip as its only child. A view still attached
            // elsewhere must be removed from that parent, because addView throws
            // IllegalStateException for a child that already has a parent.
            viewGroup.removeAllViews();
            ViewGroup parent = (ViewGroup) this.view.getParent();
            if (parent != null) {
                parent.removeView(this.view);
            }

            viewGroup.addView(this.view);
        }
    }

    public void load(ViewGroup parentView) {
        // Does nothing once a view is held, so later load() calls keep the first view and
        // container.
        if (this.view == null) {
            TipsCallback callback = new TipsCallback() {
                @Override
                public boolean isShowing() {
                    return DepartureRecommendController.this.view != null && DepartureRecommendController.this.view.getVisibility() == 0;
                }

                @Override
                public void onDismiss() {
                    if (DepartureRecommendController.this.view != null) {
                        DepartureRecommendController.this.view.setVisibility(8);
                    }

                    // Unlike onHide, dismissal calls the Listener and does not call
                    // updateVisibility.
                    if (DepartureRecommendController.this.listener != null) {
                        DepartureRecommendController.this.listener.onDismiss();
                    }

                }

                @Override
                public void onHide() {
                    if (DepartureRecommendController.this.view != null) {
                        DepartureRecommendController.this.view.setVisibility(8);
                        MapFlowViewManager.getInstance().updateVisibility("departure_rec_type", false);
                    }

                }
            };
            MapFlowInputConfig event = new MapFlowInputConfig("departure_rec_type", callback);
            SceneModel resource = MapFlowViewManager.getInstance().createScene(event);
            // MapFlowViewManager gave no view, so the tip stays absent and view stays null.
            if (resource == null) {
                if (this.view != null) {
                    this.view.setVisibility(8);
                }

            } else {
                this.view = resource.getView();
                // Attached hidden, so the first show() slides it in and marks the slot shown.
                this.hide();
                this.attachTo(parentView);
            }
        }
    }

    public void hide() {
        if (this.view != null) {
            // Only changes visibility; unlike the callback's onHide, it does not tell
            // MapFlowViewManager.
            this.view.setVisibility(8);
        }
    }

    public interface Listener {
        void onDismiss();
    }
}
