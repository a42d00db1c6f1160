/*
 * Checks image loading built on Glide. RequestWrapper keeps the loaded model and builds a Glide
 * request unless its activity is destroyed. The ZenvoRo facade passes load results to a Target,
 * clears requests, and pauses or resumes the wrapper's request manager.
 */
package n7

import android.app.Activity
import android.graphics.drawable.Drawable
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import q7.Target
import zenvoro.ZenvoRo

@RunWith(RobolectricTestRunner::class)
class ImageRequestTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun urlMakesGlideRequestAndDeadHostNone() {
        val url = "http://localhost/a.png"
        val builder = RequestWrapper().setContext(app).load(url)
        assertEquals(url, builder.model)
        // A live application context yields a real Glide request.
        assertNotNull(builder.glideRequest())

        // The activity is set up and then destroyed before use, so no request is built for it.
        val dead = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        assertNull(RequestWrapper().setActivity(dead).load(url).glideRequest())
    }

    @Test
    fun zenvoRoRelaysTargetCallbacksAndPauseReachesGlide() {
        val events = mutableListOf<String>()
        val target = object : Target<Drawable> {
            override fun onResourceReady(resource: Drawable) { events += "ready" }
            override fun onLoadFailed(errorDrawable: Drawable?) { events += "failed" }
            override fun onLoadCleared(placeholder: Drawable?) { events += "cleared" }
        }
        // ZenvoRo finds GlideRequestHandler through the service registry
        val builder = ZenvoRo.with(app).load(null)
        // A null model fails the load, so the target gets onLoadFailed and then onLoadCleared when
        // it is cleared.
        ZenvoRo.into(builder, target)
        ZenvoRo.clear(builder)
        assertEquals(listOf("failed", "cleared"), events)

        val wrapper = ZenvoRo.with(app)
        // Cancelling pauses the wrapper's request manager, and resume undoes it.
        ZenvoRo.cancel(wrapper)
        assertTrue(wrapper.loadDrawable().requestManager()!!.isPaused)
        wrapper.resume()
        assertTrue(!wrapper.loadDrawable().requestManager()!!.isPaused)
    }
}
