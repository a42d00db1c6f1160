/*
 * Checks BankcardOcrConfig, which reads the bank card image upload toggle from the JSON file named
 * by apollo.file, exposes it as string params, and decides uploads from params set back on it.
 * Before setExperimentParams even level 9 is refused; afterwards an image uploads only when its
 * level is above the configured level. With no toggle file the params say upload off at level 0,
 * and tearDown clears the property so the second test sees none.
 */
package syneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BankcardOcrConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
    }

    @Test
    public void togglesBecomeParamsAndUploadAboveLevel() throws Exception {
        File file = folder.newFile();
        // process_result_code 2 becomes the upload level "2", and the toggle's presence gives
        // upload enabled "true".
        Files.write(file.toPath(), "{\"aoe_biz_bank_card_china_image_upload\": {\"process_result_code\": 2}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("apollo.file", file.getPath());

        BankcardOcrConfig config = new BankcardOcrConfig();
        assertFalse(config.shouldUploadImage(9));
        Map<String, String> params = config.getConfigParams();
        assertEquals("true", params.get(BankcardOcrConfig.UPLOAD_IMAGE_ENABLE_KEY));
        assertEquals("2", params.get(BankcardOcrConfig.UPLOAD_IMAGE_LEVEL_KEY));
        assertEquals("false", params.get(BankcardOcrConfig.DATE_EXPIRE_ENABLE_KEY));

        // The string params are fed back as an Object map; level 3 passes and level 2 does not, so
        // the comparison is strictly greater.
        config.setExperimentParams(new HashMap<String, Object>(params));
        assertTrue(config.shouldUploadImage(3));
        assertFalse(config.shouldUploadImage(2));
        assertFalse(config.isDateExpireEnabled());
    }

    @Test
    public void toggleOffGivesNoUpload() {
        BankcardOcrConfig config = new BankcardOcrConfig();
        Map<String, String> params = config.getConfigParams();
        assertEquals("false", params.get(BankcardOcrConfig.UPLOAD_IMAGE_ENABLE_KEY));
        assertEquals("0", params.get(BankcardOcrConfig.UPLOAD_IMAGE_LEVEL_KEY));
        config.setExperimentParams(new HashMap<String, Object>(params));
        // With upload disabled at level 0, level 5 is still refused, so the level alone does not
        // enable upload.
        assertFalse(config.shouldUploadImage(5));
    }
}
