/*
 * Shows or hides the voice view's parent as the host view moves through its lifecycle: hidden when
 * shown or paused, shown again when resumed. Null views are ignored, and creation does nothing.
 */
package b8;

import ui.VoiceViewHelper;
import voice.VoiceViewController;
import voice.VoiceViewHost;

public class VoiceViewAdapter implements VoiceViewController.VoiceViewListener {
    @Override
    public void onViewShown(VoiceViewHost view, int container) {
        // The container argument is not used.
        if (view != null) {
            VoiceViewHelper.hide(view.getVoiceViewParent());
        }
    }

    @Override
    public void onViewCreated(VoiceViewHost view) {
    }

    @Override
    public void onViewResumed(VoiceViewHost view) {
        // 活动可见，显示voiceView
        if (view != null) {
            VoiceViewHelper.show(view.getVoiceViewParent());
        }
    }

    @Override
    public void onViewPaused(VoiceViewHost view) {
        // 活动不可见，隐藏voiceView
        if (view != null) {
            VoiceViewHelper.hide(view.getVoiceViewParent());
        }
    }
}
