/*
 * Checks how the voice package loader downloads, unzips and keeps its package. A missing file is
 * fetched once even if the check is called twice in a row, a matching MD5 means no request, a
 * fresh instance finds the file on disk and counts it as loaded, and a changed MD5 fetches again
 * while a failed fetch leaves the old file in place. The mock server's request count shows how
 * many downloads really went out.
 */
package renrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BriefVoicePkgProcTest {

    /**
     * Builds an in-memory zip holding one entry with the given name and content, as the server
     * would send it.
     */
    private static byte[] zipOf(String name, byte[] content) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * Polls the downloading flag every 50 ms, for about 5 seconds at most, and returns quietly if
     * the flag is still set.
     */
    private static void waitFor(BriefVoicePkgProc proc) throws InterruptedException {
        for (int i = 0; i < 100 && proc.downloading; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void missingOrChangedPackageIsDownloadedOnce() throws Exception {
        byte[] pkg = "voice".getBytes();
        try (MockWebServer server = new MockWebServer()) {
            // The 200 ms body delay keeps the first download in progress while the second check
            // runs.
            server.enqueue(new MockResponse().setBody(new Buffer().write(zipOf("brief_pkg.dat", pkg))).setBodyDelay(200, java.util.concurrent.TimeUnit.MILLISECONDS));
            server.start();
            BriefVoicePkgProc proc = new BriefVoicePkgProc(RuntimeEnvironment.getApplication());
            proc.briefPkgUrl = server.url("/voicepkg").toString();
            // The MD5 is taken over the unzipped content, not over the zip, and the loaded check
            // is expected to match it against the extracted file.
            proc.briefPkgMd5 = DigestUtils.md5Hex(pkg);

            proc.checkAndDownload();
            // The second check comes while the download is still running and must not start
            // another request.
            proc.checkAndDownload();
            waitFor(proc);
            assertTrue(proc.isLoaded);
            assertEquals(1, server.getRequestCount());
            File file = new File(BriefVoicePkgProc.BRIEFPKGFILEABSPATH);
            assertEquals("voice", new String(Files.readAllBytes(file.toPath())));

            // same MD5: nothing to do
            proc.checkAndDownload();
            assertFalse(proc.downloading);
            assertEquals(1, server.getRequestCount());
            // a later start finds the package on disk and counts it as loaded
            BriefVoicePkgProc restarted = new BriefVoicePkgProc(RuntimeEnvironment.getApplication());
            restarted.briefPkgMd5 = proc.briefPkgMd5;
            restarted.checkAndDownload();
            // The fresh instance has no URL set and still counts as loaded, because the file on
            // disk matches the MD5.
            assertTrue(restarted.isLoaded);

            // other MD5: downloaded again; a failed download leaves the old file
            Files.write(file.toPath(), "old".getBytes());
            server.enqueue(new MockResponse().setResponseCode(404));
            proc.checkAndDownload();
            waitFor(proc);
            assertEquals(2, server.getRequestCount());
            // The 404 reply counts as a second request, but the old file is not overwritten.
            assertEquals("old", new String(Files.readAllBytes(file.toPath())));
        }
    }
}
