/*
 * Checks that the slider check reports not passed when no captcha server answers.
 */
package verify;

import static org.junit.Assert.assertEquals;

import com.didichuxing.security.hmverify.slider.HMSliderVerifyParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SliderVerifyHelperTest {

    @Test
    public void sliderCheckIsNotPassedWithoutCaptchaServer() {
        SliderVerifyHelper.init(RuntimeEnvironment.getApplication());
        List<Boolean> results = new ArrayList<>();
        SliderVerifyHelper.startVerifyWithCallback(new HMSliderVerifyParam(), results::add);
        SliderVerifyHelper.startVerify(new HMSliderVerifyParam());
        // One false means the callback ran once, with a failed check; startVerify takes no
        // callback, so it adds nothing.
        assertEquals(List.of(false), results);
    }
}
