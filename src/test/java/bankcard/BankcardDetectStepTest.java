/*
 * Checks how BankcardDetectStep judges bank-card detection results. shouldIgnoreResult decides
 * whether a result is dropped and also records the result it accepts. getStateCode, getTipText and
 * isReady then report on the last recorded result, which is why their arguments can be null and
 * zero here. The tests also cover isBetterResult and cropResultBitmap.
 */
package bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.BankcardResultBean;
import com.didichuxing.alphaonesdk.databean.bankcard.bankcardinner.BankcardDetectBean;
import com.didichuxing.security.ocr.MapSettingCallbacks;
import com.didichuxing.security.ocr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BankcardDetectStepTest {

    /**
     * Builds a result with the given flag, completeness, ratio and quality and one detection box
     * from (10, 20) to (110, 80). That box is 100 by 60 pixels, the size the crop test expects.
     */
    private static DetectResultBean card(int flag, float complete, float ratio, float quality) {
        DetectResultBean result = new DetectResultBean();
        result.bankcardResultBean = new BankcardResultBean();
        result.bankcardResultBean.result_flag = flag;
        result.bankcardResultBean.complete = complete;
        result.bankcardResultBean.ratio = ratio;
        result.bankcardResultBean.quality = quality;
        BankcardDetectBean box = new BankcardDetectBean();
        box.x1 = 10;
        box.y1 = 20;
        box.x2 = 110;
        box.y2 = 80;
        result.bankcardResultBean.detection_result = new BankcardDetectBean[]{box};
        return result;
    }

    /**
     * Reads the tip strings from the app's resources, so the assertions compare against the same
     * text the step returns.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void stateFollowsRatioBandWithTip() {
        BankcardDetectStep step = new BankcardDetectStep(new MapSettingCallbacks());
        // A ratio of 0.10 is accepted as a result but gives state 3 and the too-far tip. Each
        // later shouldIgnoreResult call replaces the recorded result before the getters read it.
        assertFalse(step.shouldIgnoreResult(card(1, 1f, 0.10f, 1), 720, 1280, false));
        assertEquals(3, step.getStateCode(null, 0, 0));
        assertEquals(text(R.string.safety_jalnovel_too_far), step.getTipText(null, 0, 0));

        step.shouldIgnoreResult(card(1, 1f, 0.30f, 1), 720, 1280, false);
        // A ratio of 0.30 with full completeness gives a ready state with no tip. A ratio of 0.60
        // gives the too-close tip, so the accepted ratios lie in a band between the two.
        assertTrue(step.isReady(null, 0, 0));
        assertNull(step.getTipText(null, 0, 0));

        step.shouldIgnoreResult(card(1, 1f, 0.60f, 1), 720, 1280, false);
        assertEquals(text(R.string.safety_jalnovel_too_close), step.getTipText(null, 0, 0));

        // Completeness 0.5 at a good ratio gives state 4. A flag of 0 gives the adjust-card tip,
        // and a flag of 2 is ignored outright.
        step.shouldIgnoreResult(card(1, 0.5f, 0.30f, 1), 720, 1280, false);
        assertEquals(4, step.getStateCode(null, 0, 0));
        step.shouldIgnoreResult(card(0, 0f, 0f, 0), 720, 1280, false);
        assertEquals(text(R.string.safety_jalnovel_please_adjust_bankcard), step.getTipText(null, 0, 0));
        assertTrue(step.shouldIgnoreResult(card(2, 0f, 0f, 0), 720, 1280, false));
    }

    @Test
    public void higherQualityIsBetterAndCropUsesBox() {
        BankcardDetectStep step = new BankcardDetectStep(new MapSettingCallbacks());
        // Better means higher quality: 0.9 beats 0.5, 0.2 does not, and a null candidate is never
        // better.
        assertTrue(step.isBetterResult(card(1, 1f, 0.3f, 0.9f), card(1, 1f, 0.3f, 0.5f)));
        assertFalse(step.isBetterResult(card(1, 1f, 0.3f, 0.2f), card(1, 1f, 0.3f, 0.5f)));
        assertFalse(step.isBetterResult(null, card(1, 1f, 0.3f, 0.5f)));

        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Cropping a 200 by 100 photo with the 100 by 60 box gives a bitmap of exactly the box
        // size.
        Bitmap cropped = step.cropResultBitmap(photo, null, card(1, 1f, 0.3f, 1));
        assertEquals(100, cropped.getWidth());
        assertEquals(60, cropped.getHeight());
    }
}
