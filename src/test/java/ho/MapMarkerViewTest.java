/*
 * Robolectric test of MapMarkerView. Before a marker is bound, showAndUpdateMarker only changes
 * the text, with braces removed and the icon gone. After binding a marker wrapper, it is expected
 * to install its own view through the marker's info-window adapter and show the window. Clicks on
 * the window are forwarded to the listener, and hideInfoWindow closes it.
 */
package ho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didichuxing.map.maprouter.sdk.base.MarkerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapMarkerViewTest {

    @Test
    public void textGoesToTheBoundMarkersWindowAndClicksReachTheListener() {
        Marker marker = new Marker();
        MapMarkerView view = new MapMarkerView(RuntimeEnvironment.getApplication());
        // Without a marker only the text changes.
        view.showAndUpdateMarker("{3 min} to pickup", false);
        // The braces are removed from the shown text, so "{3 min} to pickup" becomes "3 min to
        // pickup".
        assertEquals("3 min to pickup", view.textView.getText().toString());
        assertEquals(View.GONE, view.iconView.getVisibility());

        view.bindMarker(new MarkerManager.MarkerWrapper(marker));
        // A one-element array lets the lambda change the count it captures.
        int[] clicks = {0};
        view.setInfoWindowClickListener(() -> clicks[0]++);
        // Passing true is expected to show the icon as well as the window.
        view.showAndUpdateMarker("Gate 3", true);
        assertTrue(marker.isInfoWindowShown());
        assertSame(view.view, marker.getInfoWindowAdapter().getInfoWindow(marker, Map.InfoWindowAdapter.Position.DEFAULT)[0]);
        assertEquals(View.VISIBLE, view.iconView.getVisibility());
        // Calling the marker's click listener directly stands in for a tap on the window.
        marker.getOnInfoWindowClickListener().onInfoWindowClick(marker);
        assertEquals(1, clicks[0]);
        view.hideInfoWindow();
        assertTrue(!marker.isInfoWindowShown());
    }
}
