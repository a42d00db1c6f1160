/*
 * Checks that WebViewCleaner.destroy loads a javascript: URL that pauses media, removes the view
 * from its parent and destroys it. It returns true for a plain WebView or a FusionWebView and
 * false for null.
 */
package xn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.didi.onehybrid.container.FusionWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewCleanerTest {

    @Test
    public void viewIsPausedDetachedAndDestroyed() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        // The view needs a parent so the detach step shows up through getParent.
        parent.addView(view);

        assertTrue(WebViewCleaner.destroy(view));
        ShadowWebView shadow = Shadows.shadowOf(view);
        // Robolectric's ShadowWebView records the last loaded URL, which shows the pause script
        // was run.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("av.pause()"));
        assertNull(view.getParent());
        assertTrue(shadow.wasDestroyCalled());

        FusionWebView fusion = new FusionWebView(RuntimeEnvironment.getApplication());
        assertTrue(WebViewCleaner.destroy(fusion));
        assertTrue(Shadows.shadowOf(fusion).wasDestroyCalled());

        // The cast selects the WebView overload for the null argument.
        assertFalse(WebViewCleaner.destroy((WebView) null));
    }
}
