/*
 * Reads OmegaTracker's recorded events to check that a tracker made for module "voice" emits a
 * start event then a result event, with the environment attribute on the first, the module name
 * and numeric error code on the second, and no page_url.
 */
package download

import com.didi.crossplatform.track.model.EngineItem
import com.didi.sdk.business.api.OmegaTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Package trackers carry module and version; every report carries the download environment. */
@RunWith(RobolectricTestRunner::class)
class PkgTrackerTest {
    @Test
    fun reportsCarryModuleAndEnvironment() {
        // Cleared first so events from earlier tests cannot shift the indexes used below.
        OmegaTracker.getInstance().clearRecordedEvents()
        val tracker = PkgTracker.createTracker("voice", "2", "")
        PkgTracker.reportStart(tracker, EngineItem.CommonIndicator.DOWNLOAD)
        PkgTracker.reportResult(tracker, EngineItem.CommonIndicator.DOWNLOAD, false, "timeout", 3)
        val events = OmegaTracker.getInstance().recordedEvents
        assertEquals(listOf("download_start", "download_result"), events.map { it.id })
        assertEquals("online", events[0].attrs["o_xenv"])
        assertEquals("voice", events[1].attrs["module_name"])
        assertEquals(3, events[1].attrs["error_code"])
        assertEquals(null, events[1].attrs["page_url"])
        // buildParams puts its argument under o_pkgtype.
        assertEquals("zip", PkgTracker.buildParams("zip")["o_pkgtype"])
    }
}
