/*
 * Checks the navigation icon provider. Icons are loaded when first asked for and then reused, and
 * the day, night and landscape variants are kept in separate cached fields. reset clears those
 * caches. The test reads the cached fields directly to see which variant each getter filled.
 */
package renrinor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.CompassDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavIconProviderTest {

    @Test
    public void iconsFollowModeAndLoadOnce() {
        NavIconProvider icons = new NavIconProvider(RuntimeEnvironment.getApplication());
        CarIcon day = icons.getLocator();
        assertNotNull(day);
        // A second call gives the same cached instance and does not load again.
        assertSame(day, icons.getLocator());
        assertNotNull(icons.getGreyLocator());
        assertNotNull(icons.getLightIcon());

        icons.setNight(true);
        CarIcon night = icons.getLocator();
        assertNotNull(night);
        // Night mode gives a different locator from day mode.
        assertNotSame(day, night);
        CompassDescriptor compass = icons.getCompassDescriptor();
        // In night mode, the compass descriptor is built from the cached night bitmaps.
        assertSame(icons.compassNight, compass.compass.getBitmap());
        assertSame(icons.northNight, compass.north.getBitmap());

        icons.setLand(true);
        assertNotNull(icons.getLocator());
        // In landscape mode the getter fills a landscape cache and leaves the plain night field
        // empty.
        assertNull(icons.locatorNight);
        assertSame(icons.compassLandNight, icons.getCompassDescriptor().compass.getBitmap());

        icons.reset();
        // reset empties the caches, so the next getLocator loads the icon again.
        assertNull(icons.locatorLandNight);
        assertNotNull(icons.getLocator());
    }
}
