package i30;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.didichuxing.pkg.download.pojo.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The package cache: init gives the error text when MMKV can't start; the store then stays empty. */
@RunWith(RobolectricTestRunner.class)
public class EvteTecUtilsTest {

    @Test
    public void initFailureGivesErrorTextAndNoStore() {
        // MMKV's native library is not on this host, so initialising it fails
        assertNotNull(EvteTecUtils.INSTANCE.init());
        UpdateBean.PkgsBean bean = new UpdateBean.PkgsBean();
        bean.key = "k";
        EvteTecUtils.INSTANCE.putPkg(bean);
        assertNull(EvteTecUtils.INSTANCE.getAllPkg());
    }
}
