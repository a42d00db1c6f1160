/*
 * Uses the shared singleton, so the package stored under key k stays in its map for any later test
 * in the same process.
 */
package i30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.pkg.download.pojo.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The package cache: a package put by key is read back after init. */
@RunWith(RobolectricTestRunner.class)
public class EvteTecUtilsTest {

    @Test
    public void putPackageIsReadBack() {
        assertNull(EvteTecUtils.INSTANCE.init());
        UpdateBean.PkgsBean bean = new UpdateBean.PkgsBean();
        bean.key = "k";
        bean.type = "web";
        EvteTecUtils.INSTANCE.putPkg(bean);
        // The read goes through the map keyed by bean.key, so the same key returns the stored bean
        // and its type.
        assertEquals("web", EvteTecUtils.INSTANCE.getAllPkg().get("k").type);
    }
}
