/*
 * Checks that BitmapSaver.saveCompressed shrinks a large JPEG to fit a fixed area, keeps its
 * aspect ratio and turns it, writing the result to the given file. A helper encodes a blank bitmap
 * of any size to JPEG bytes; the test decodes the saved file and reads its dimensions.
 */
package shannon;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaverTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static byte[] jpeg(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank ARGB_8888 bitmap compressed at quality 90; only its size matters to the test.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void largePhotoIsScaledKeepingShapeThenRotated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = BitmapSaver.saveCompressed(context, jpeg(2000, 1000), 90, folder.newFile("a.jpg"));
        byte[] saved = Files.readAllBytes(file.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        // 2000x1000 scaled to the 1080x720 area keeps 2:1 (1247x623), then turned upright.
        assertEquals(623, bitmap.getWidth());
        assertEquals(1247, bitmap.getHeight());
    }
}
