/*
 * Robolectric test of CustomInfoWindowAdapter. It fills the title and content views, and
 * getInfoWindow returns the adapter's own view as the first array element with null as the second.
 * Empty content hides the content view, and getInfoContents gives null. Null marker and position
 * arguments are enough for these calls.
 */
package ho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.text.SpannableString;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomInfoWindowAdapterTest {

    @Test
    public void infoWindowShowsTextAndHidesEmptyContent() {
        CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(RuntimeEnvironment.getApplication());

        adapter.setTitleAndContent(new SpannableString("Gate 3"), "2 min walk");
        // The text set just before is applied to the views during this call.
        View[] views = adapter.getInfoWindow(null, null);
        assertSame(adapter.view, views[0]);
        assertNull(views[1]);
        assertEquals("Gate 3", adapter.title.getText().toString());
        assertEquals(View.VISIBLE, adapter.content.getVisibility());

        // A null title is expected to show as empty text, and empty content hides the content
        // view.
        adapter.setTitleAndContent(null, "");
        adapter.getInfoWindow(null, null);
        assertEquals("", adapter.title.getText().toString());
        assertEquals(View.GONE, adapter.content.getVisibility());
        assertNull(adapter.getInfoContents(null, null));
    }
}
