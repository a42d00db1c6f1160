/*
 * Calls the Kotlin extension functions as static methods of ExtFunUtilKt and checks how they
 * handle bad input: unparseable colour strings, empty text, unparseable gradient stops, a place
 * with no coordinates and a fragment with no back stack.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.MapServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** UI extensions: colour strings to values, text views shown or hidden, gradients, places, fragments. */
@RunWith(RobolectricTestRunner.class)
public class ExtFunUtilTest {

    @Test
    public void colourStringsFallBackOnBadInput() {
        assertEquals(Color.RED, ExtFunUtilKt.parseColorWithRes("#FF0000", android.R.color.black));
        // An unparseable string falls back to the colour of the given resource, here black.
        assertEquals(Color.BLACK, ExtFunUtilKt.parseColorWithRes("not-a-colour", android.R.color.black));
        // A null string returns the fallback colour value as given.
        assertEquals(Color.BLUE, ExtFunUtilKt.parseColor(null, Color.BLUE));
    }

    @Test
    public void setTextOrGoneHidesOnEmptyAndShowsAgain() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // Empty text hides the view; non-empty text then shows it again and sets the text.
        ExtFunUtilKt.setTextOrGone(tv, "");
        assertEquals(View.GONE, tv.getVisibility());
        ExtFunUtilKt.setTextOrGone(tv, "hi");
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("hi", tv.getText().toString());
    }

    @Test
    public void gradientTakesOneStopPerEntryAndUnparseableIsTransparent() {
        GradientDrawable d = new GradientDrawable();
        // Each list entry gives one stop; "bad" becomes 0, which is transparent, and the valid
        // entry still parses.
        ExtFunUtilKt.updateBackgroundDrawable(d, java.util.Arrays.asList("#FF0000", "bad"));
        assertArrayEquals(new int[]{Color.RED, 0}, d.getColors());
        ExtFunUtilKt.setGradientColors(d, Color.GREEN, Color.BLUE);
        assertArrayEquals(new int[]{Color.GREEN, Color.BLUE}, d.getColors());
    }

    @Test
    public void poiLocationAndInvalidFragment() {
        MapServiceProvider.Poi poi = new MapServiceProvider.Poi();
        // A new Poi with its coordinates left unset counts as invalid; setting latitude and
        // longitude makes it valid.
        assertTrue(ExtFunUtilKt.isInvalidLocation(poi));
        poi.latitude = 39.9;
        poi.longitude = 116.4;
        assertFalse(ExtFunUtilKt.isInvalidLocation(poi));
        assertTrue(ExtFunUtilKt.isInValid(null));
        // A fragment not attached to any activity gives null rather than throwing.
        assertNull(ExtFunUtilKt.popBackStackOrNull(new androidx.fragment.app.Fragment()));
    }
}
