/*
 * Drives the card-guide presenter against a recording view on a Robolectric FragmentActivity,
 * while the core's result callback collects result codes into a thread-safe list. Setup configures
 * an OCR card with album upload, voice broadcast and permission request all enabled, so attaching
 * the view pushes those settings at once. The tests cover the album picker intents, the voice
 * toggle, the cancel path of the close dialog, and the camera permission gate. They idle the main
 * looper while waiting for a result.
 */
package jalnovel.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.GuideInfo;
import tf.FlowController;
import tf.JalnoVelCore;
import ye.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class GuidePresenterTest {
    /**
     * The list is thread-safe because the test thread polls it while results are delivered.
     */
    private final List<Integer> results = new CopyOnWriteArrayList<>();
    private FragmentActivity activity;
    private GuidePresenter presenter;
    /**
     * Records the setters the presenter calls, in call order, as key=value; pairs.
     */
    private final StringBuilder shown = new StringBuilder();

    private final GuideView view = new GuideView() {
        // Lets the presenter read back the visibility it set.
        boolean voiceVisible;

        @Override
        public boolean isVoiceSwitchVisible() {
            return voiceVisible;
        }

        @Override
        public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        }

        @Override
        public void setVoiceOn(boolean voiceOn) {
            shown.append("voice=").append(voiceOn).append(';');
        }

        @Override
        public void setVoiceSwitchVisible(boolean visible) {
            voiceVisible = visible;
        }

        @Override
        public void setPageTitle(String title) {
            shown.append("title=").append(title).append(';');
        }

        @Override
        public void setHintTitle(String hintTitle) {
        }

        @Override
        public void setHint(String hint) {
        }

        @Override
        public void setPreviewUrl(String url) {
        }

        @Override
        public void setFrameUrl(String url) {
        }

        @Override
        public void setCardImageDesc(String desc) {
        }

        @Override
        public void setLinkText(String text) {
        }

        @Override
        public void setAlbumUploadEnabled(boolean enabled) {
            shown.append("album=").append(enabled).append(';');
        }

        @Override
        public void setRedirectText(String text) {
        }
    };

    @Before
    public void setUp() {
        JalnoVelCore.init(RuntimeEnvironment.getApplication());
        // Only the code of each CollectResult is kept.
        JalnoVelCore.setResultCallback((CollectResult r) -> results.add(r.code));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideInfo info = new GuideInfo();
        info.card = new GuideResponseResult.Card();
        info.card.cardImgDesc = "ID card";
        info.card.albumUploadSwitch = true;
        info.card.voicebroadcastSwitch = true;
        info.businessType = BIZ_TYPE.TYPE_OCR;
        info.requestPermission = true;
        // The info is fully built before the presenter gets it, and attachView then pushes it to
        // the view.
        presenter = new GuidePresenter(activity, info);
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        // The callback is static core state, so it is cleared to keep later tests from writing
        // into this list.
        JalnoVelCore.setResultCallback(null);
    }

    private int awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // If nothing arrived within five seconds, get(0) throws and the test fails.
        return results.get(0);
    }

    @Test
    public void attachedViewShowsTheCardAndAlbumOpensUnderRequestFour() {
        // Attaching alone produced voice on, the card description as title, and album enabled, in
        // that order.
        assertEquals("voice=true;title=ID card;album=true;", shown.toString());
        presenter.openAlbum(activity);
        ShadowActivity.IntentForResult first = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent carries the picker as its EXTRA_INTENT and goes out under request
        // code 4.
        assertEquals(4, first.requestCode);
        Intent picker = first.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A second open switches the picker from ACTION_PICK to ACTION_GET_CONTENT.
        presenter.openAlbum(activity);
        picker = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // Voice starts on, so one click turns it off.
        presenter.onVoiceSwitchClick();
        assertFalse(presenter.isVoiceOn());
    }

    @Test
    public void cancelledAlbumStaysAndTheExitDialogEndsInUserCancel() throws Exception {
        // The flow controller is created before any path that reports a result.
        FlowController.create();
        // A cancelled pick with no data leaves the activity open.
        presenter.onAlbumResult(null, Activity.RESULT_CANCELED);
        assertFalse(activity.isFinishing());

        presenter.onCloseClick();
        // The negative button of the exit dialog confirms leaving, so the result is USER_CANCEL
        // and the activity finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(ResultCode.USER_CANCEL.code, awaitResult());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraCaptureStartsOnlyAfterThePermission() throws Exception {
        FlowController.create();
        // Without the camera permission, no result is reported and the activity stays open.
        presenter.reportCardState();
        ShadowLooper.idleMainLooper();
        assertTrue(results.isEmpty());
        assertFalse(activity.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        presenter.reportCardState();
        // Once the permission is granted, capture is attempted, and in this environment it ends
        // with CAMERA_UNAVAILABLE.
        assertEquals(ResultCode.CAMERA_UNAVAILABLE.code, awaitResult());
    }
}
