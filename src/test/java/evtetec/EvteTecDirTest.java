/*
 * Pins the layout EvteTecDir builds: a package's cache directory sits under the cache root by its
 * key, nested under its type once a type is set, and its zip lives at
 * pkgsdownload_temp/type/key/pkgs.zip.
 */
package evtetec;

import static org.junit.Assert.assertEquals;

import com.didichuxing.pkg.download.pojo.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EvteTecDirTest {
    @Test
    public void aPackageLivesUnderItsTypeAndKeyAndItsZipInTheTempDir() {
        UpdateBean.PkgsBean bean = new UpdateBean.PkgsBean();
        bean.key = "home";
        File dir = new File(EvteTecDir.INSTANCE.getCacheFile(""), "");
        assertEquals(new File(dir, "home"), EvteTecDir.INSTANCE.getCacheFile(bean));
        bean.type = "h5";
        assertEquals(new File(dir, "h5/home"), EvteTecDir.INSTANCE.getCacheFile(bean));
        // The regex drops everything before pkgsdownload_temp/, so only the relative tail is
        // compared and the device's absolute path does not matter.
        assertEquals("pkgsdownload_temp/h5/home/pkgs.zip",
                EvteTecDir.INSTANCE.getPkgsZipFile(bean).getPath().replaceAll(".*/(pkgsdownload_temp/)", "$1"));
    }
}
