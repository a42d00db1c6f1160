/*
 * Builds, by hand, the views that LivenessGuide finds by id, then steps the guide through a check.
 * Two steps give two flipper children. A GIF path comes from GifResource, or "" when the type has
 * none. reset shows the start title and hides the voice text. Each next step sets the title and
 * the mask hint and advances the flipper. The too-large hint replaces the title and then gives it
 * back.
 */
package app.liveness;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.didi.security.diface.R;
import com.didi.security.diface.RoundMask;
import com.didi.security.diface.bioassay.DiFaceGuideResponseResult;
import com.megvii.livenessdetection.Detector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LivenessGuideTest {

    /**
     * Gives the view the id that the guide looks up, then adds it under root.
     */
    private static <T extends View> T add(FrameLayout root, T view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    @Test
    public void stepsBecomeFlipperChildrenAndTexts() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        ViewFlipper flipper = add(root, new ViewFlipper(context), R.id.jalnovel_face_action_container);
        TextView title = add(root, new TextView(context), R.id.jalnovel_face_title);
        TextView voice = add(root, new TextView(context), R.id.jalnovel_face_voice);
        RoundMask mask = add(root, new RoundMask(context), R.id.jalnovel_face_mask_view);

        DiFaceGuideResponseResult.GifResource gifs = new DiFaceGuideResponseResult.GifResource();
        gifs.blink = "http://localhost/blink.gif";
        LivenessGuide guide = new LivenessGuide(context, root, gifs);
        // Two step codes give two flipper children.
        guide.setupSteps(new int[]{1, 4});
        assertEquals(2, flipper.getChildCount());
        assertEquals("http://localhost/blink.gif", guide.getGifPath(Detector.DetectionType.BLINK));
        // NONE has no GIF, so its path is "".
        assertEquals("", guide.getGifPath(Detector.DetectionType.NONE));

        // reset puts the start title back and makes the voice text INVISIBLE.
        guide.reset();
        assertEquals(context.getString(R.string.safety_fpp_detect_start), title.getText().toString());
        assertEquals(View.INVISIBLE, voice.getVisibility());

        // The step shows the shake-head text as the title. The mask gets the same text prefixed
        // with 请, and the flipper moves to child 1.
        guide.showNextStep(Detector.DetectionType.POS_YAW, 0);
        String shake = context.getString(R.string.safety_face_shake_head_s);
        assertEquals(shake, title.getText().toString());
        assertEquals("请" + shake, mask.getHintMessage());
        assertEquals(1, flipper.getDisplayedChild());

        // true replaces the title with the too-large text, and false restores the current step's
        // title.
        guide.updateTooLargeHint(true);
        assertEquals(context.getString(R.string.safety_fpp_too_large), title.getText().toString());
        guide.updateTooLargeHint(false);
        assertEquals(shake, title.getText().toString());

        // The nod step builds its mask hint the same way, with the 请 prefix.
        guide.showNextStep(Detector.DetectionType.POS_PITCH_UP, 0);
        String nod = context.getString(R.string.safety_face_nod_s);
        assertEquals("请" + nod, mask.getHintMessage());
    }
}
