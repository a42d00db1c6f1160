/*
 * Each facade is asked every query it offers with nothing backing it, and the test expects false
 * for boolean checks and null for lookups.
 */
package dh;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.core.broadorder.api.FilterListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jj.ModeSettingManager;

/** Facades over the registry: with no provider registered each call gives its default. */
@RunWith(RobolectricTestRunner.class)
public class FacadesTest {

    @Test
    public void facadesWithoutProviderAnswerDefaults() {
        ServingManagerDelegate serving = ServingManagerDelegate.getInstance();
        assertFalse(serving.isServing());
        assertNull(serving.getInfo());
        // No result is checked for openOrder: the test passes as long as a null first argument
        // returns without throwing.
        serving.openOrder(null, "o1");
        ModeSettingManager modes = ModeSettingManager.getInstance();
        assertFalse(modes.isEnabled());
        assertNull(modes.getModel());
        assertFalse(FilterListenerService.getInstance().filter(new Object()));
        assertNull(FilterListenerService.getInstance().getFilterType());
    }
}
