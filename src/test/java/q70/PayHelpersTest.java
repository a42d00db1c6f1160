/*
 * Covers small helpers for the payment screens. These build request headers from holder state,
 * convert dp values, check arguments, read assets, attach a clickable span to a range of text, and
 * give a scroller a fixed duration. The header and density tests change static holders and fields,
 * and tearDown resets those so that each test starts from empty values.
 */
package q70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.text.SpannableString;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import h70.InitParamHolder;
import m70.PayParamsHolder;
import w70.ColorClickableSpan;

@RunWith(RobolectricTestRunner.class)
public class PayHelpersTest {
    /**
     * The Robolectric application serves as the context for every helper call here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // ext info, the init param and the density field are all static, so they are reset here;
        // otherwise one test's values would reach the next.
        PayParamsHolder.getInstance().setExtInfo(null);
        InitParamHolder.setInitParam(null);
        AppUtils.density = 0f;
    }

    @Test
    public void headersFillBlanksAndAddUtmOnlyWithExtInfo() {
        // With no init param and no ext info, the headers that depend on them hold the UNKNOWN
        // marker, and the utm keys are left out altogether.
        Map<String, String> headers = HeaderHelper.buildHeaders(context);
        assertEquals("0.5.0", headers.get("x-sdk-version"));
        assertEquals(HeaderHelper.UNKNOWN, headers.get("x-oid"));
        assertEquals(HeaderHelper.UNKNOWN, headers.get("x-city-id"));
        assertEquals("android", headers.get("x-os-type"));
        assertFalse(headers.containsKey("x-utm-source"));

        // The init param is given as a lambda that returns the city id, so "12" ends up in
        // x-city-id.
        InitParamHolder.setInitParam(() -> "12");
        PayParamsHolder.getInstance().setExtInfo(Collections.singletonMap("utmSource", "app"));
        headers = HeaderHelper.buildHeaders(context);
        assertEquals("12", headers.get("x-city-id"));
        assertEquals("app", headers.get("x-utm-source"));
        // Once ext info exists, every utm header is added, and a key that ext info does not have
        // is filled with UNKNOWN.
        assertEquals(HeaderHelper.UNKNOWN, headers.get("x-utm-medium"));

        // A null context gives an empty map, not an exception.
        assertTrue(HeaderHelper.buildHeaders(null).isEmpty());
    }

    @Test
    public void appUtilsConvertsChecksAndReads() {
        AppUtils.density = 3f;
        // With density forced to 3, 1.5 dp is 4.5 px, which comes out as 5.
        assertEquals(5, AppUtils.dpToPxInt(context, 1.5f));
        assertTrue(AppUtils.getStatusBarHeight(context) > 0);
        // A missing asset reads as an empty string, not an exception.
        assertEquals("", AppUtils.readAssetAsString(context, "no-such-asset.json"));
        assertEquals("", AppUtils.getLoginPhone());
        // 360 is accepted as an angle; 361, in the list below, is rejected.
        AppUtils.checkAngle(360);
        // Each of these calls must throw IllegalArgumentException: a null value, an empty colour
        // array, an angle above 360, zero where a positive value is needed, a negative value, and
        // a zero speed.
        Runnable[] bad = {
                () -> AppUtils.checkNotNull(null, "x"),
                () -> AppUtils.checkColors(new int[0]),
                () -> AppUtils.checkAngle(361),
                () -> AppUtils.checkPositive(0, "n"),
                () -> AppUtils.checkNonNegative(-1f, "v"),
                () -> AppUtils.checkSpeed(0f),
        };
        for (Runnable r : bad) {
            try {
                r.run();
                // The loop fails if a call returns normally; only IllegalArgumentException is
                // caught, so any other exception also fails the test.
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void clickableSpanCoversTheRangeOrRefusesABadOne() {
        // The range 6 to 11 covers "terms" in "agree terms", and exactly one span is placed there.
        SpannableString s = ClickableSpanHelper.createClickableSpan(context, "agree terms", 6, 11);
        ColorClickableSpan[] spans = s.getSpans(0, s.length(), ColorClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, s.getSpanStart(spans[0]));
        // A start after the end, or an end past the text length, gives null and no span.
        assertNull(ClickableSpanHelper.createClickableSpan(context, "agree", 3, 2));
        assertNull(ClickableSpanHelper.createClickableSpan(context, "agree", 0, 9));
    }

    @Test
    public void everyScrollLastsTheSetDuration() {
        // The set duration overrides the one passed to startScroll, so both overloads run for 900
        // ms.
        DurationScroller scroller = new DurationScroller(context);
        scroller.setDuration(900);
        scroller.startScroll(0, 0, 10, 0, 50);
        assertEquals(900, scroller.getDuration());
        scroller.startScroll(0, 0, 10, 0);
        assertEquals(900, scroller.getDuration());
    }
}
