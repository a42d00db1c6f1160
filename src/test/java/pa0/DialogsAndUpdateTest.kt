/*
 * Covers the loading dialog timeout, the loading dialog manager, the update dialog's progress
 * display and the update check request. The idle helper advances main-looper time, so dialog
 * timers run without real waiting. The update check runs against a mock server, and its parsed
 * reply is turned into DownloadInfo.
 */
package pa0

import android.app.Activity
import android.os.Looper
import android.view.View
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.peltelin.driver.other.upgrade.NAppUpdateResponse
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import upgrade.DownloadInfo
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DialogsAndUpdateTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun loadingDialogClosesOnItsOwnTimeoutOnly() {
        val loading = bn.LoadingDialog.create(activity, "Wait", true, true, null)
        loading.show(1000)
        assertTrue(loading.isShowing())
        // A 1000 ms timeout closes the dialog once 1100 ms of looper time have passed.
        idle(1100)
        assertFalse(loading.isShowing())
        // Show, dismiss, then show again with 5000. The first show's 1000 ms timer must not close
        // the second show, which closes only after 1100 + 4000 ms.
        loading.show(1000)
        loading.dismiss()
        loading.show(5000)
        idle(1100)
        assertTrue("an earlier timer closed a later show", loading.isShowing())
        idle(4000)
        assertFalse(loading.isShowing())
    }

    @Test
    fun managerShowsAgainAfterDismiss() {
        val manager = LoadingDialogManager(activity)
        // A dismissed manager can show again. With no message given, the text reads Loading…
        manager.showLoading(false, "one")
        manager.dismiss()
        assertFalse(manager.isShowing())
        manager.showLoading(true)
        assertTrue(manager.isShowing() && manager.dialog.isShowing)
        assertEquals("Loading…", manager.dialog.messageTextView.text.toString())
    }

    @Test
    fun commonAndUpdateDialogs() {
        var clicked = 0
        val dialog = UpdateDialog(activity)
        dialog.setTitleText("New version")
        dialog.setOkButton("Update") { clicked++ }
        dialog.show()
        assertEquals(View.VISIBLE, dialog.titleLayout.visibility)
        dialog.submitButton.performClick()
        assertEquals(1, clicked)
        dialog.showDownloading()
        // 37 of 50 is 74 percent, which appears both as the label text and as the bar progress.
        // While downloading, the cancel button reads Updating…
        dialog.setProgress(50, 37)
        assertEquals("74", dialog.progressValue.text.toString())
        assertEquals(74, dialog.progressBar.progress)
        assertEquals("Updating…", dialog.cancelButton.text.toString())
    }

    @Test
    fun updateCheckSendsCityAndReadsPatchOrApk() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"errno":0,"data":{"patchUrl":"","apkUrl":"http://localhost/a.apk","apkMD5":"m","apkSize":9}}"""))
            NetRequestManager.setBaseUrl(server.url("/").toString())
            // City id 55 is set before the call and must appear as city_id=55 in the request path.
            CityManager.getInstance().setCityId("55")
            val done = CountDownLatch(1)
            var reply: NAppUpdateResponse? = null
            AppUpdateApi().checkUpdate("md5", object : NetRequestCallback<NAppUpdateResponse> {
                override fun onReceiveResponse(reqId: String, response: NAppUpdateResponse) {
                    reply = response; done.countDown()
                }

                override fun onReceiveError(reqId: String, response: BaseNetResponse) {
                    done.countDown()
                }
            })
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertTrue(request.path!!, request.path!!.contains("dAppUpdate/index") && request.path!!.contains("city_id=55"))
            // The loop advances the main looper in 100 ms steps, up to 50 rounds, until the
            // callback has counted the latch down.
            for (i in 0 until 50) { if (done.count == 0L) break; idle(100); Thread.sleep(20) }
            // With patchUrl left blank and an apk URL given, DownloadInfo reports an apk download
            // whose URL, MD5 and size come from the reply.
            val info = DownloadInfo.from(reply!!.data)
            assertTrue(info.isApk)
            assertEquals(listOf("http://localhost/a.apk", "m", 9L), listOf(info.downloadUrl, info.apkMD5, info.apkSize))
        }
    }
}
