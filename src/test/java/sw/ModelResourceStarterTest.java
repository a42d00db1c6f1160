/*
 * Checks that ModelResourceStarter queues one AlgoModelTask per model with AlgoModelTaskManager,
 * driven by toggles read from a JSON file named by the apollo.file system property. toggles writes
 * that file, started reads and empties the queue, and tearDown clears both property and queue so
 * tests do not see each other's tasks. Face models give types 1 to 3, car face and OCR together
 * give 4 and 5, and with face_off set and no files entry the face start queues nothing.
 */
package sw;

import static org.junit.Assert.assertEquals;

import com.didichuxing.dfbasesdk.algomodel.AlgoModelTask;
import com.didichuxing.dfbasesdk.algomodel.AlgoModelTaskManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelResourceStarterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        AlgoModelTaskManager.getQueue().clear();
    }

    /**
     * Returns queued task types in queue order and empties the queue, so each call sees only tasks
     * queued since the last.
     */
    private List<Integer> started() {
        List<Integer> types = new ArrayList<>();
        for (AlgoModelTask task : AlgoModelTaskManager.getQueue()) {
            types.add(task.info.type);
        }
        AlgoModelTaskManager.getQueue().clear();
        return types;
    }

    /**
     * Writes the JSON to a fresh temp file and points apollo.file at it; the property stays set
     * until tearDown.
     */
    private void toggles(String json) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("apollo.file", file.getPath());
    }

    @Test
    public void oneTaskPerModelUnlessOff() throws Exception {
        toggles("{\"jalnovel_model_download\": {\"files_3\": \"v5.model\", \"version_1\": \"7\", \"ocr_off\": 1}}");
        ModelResourceStarter.startFaceModels(RuntimeEnvironment.getApplication());
        // Copied before started() empties the queue, so task details can still be read.
        List<AlgoModelTask> queue = new ArrayList<>(AlgoModelTaskManager.getQueue());
        assertEquals(List.of(1, 2, 3), started());
        // The type 1 task, first in the queue, takes its target version "7" from version_1.
        assertEquals("7", queue.get(0).info.targetModelVer);
        assertEquals("12.16.2", queue.get(2).info.sdkVersion);

        // The property set above is still in place, so these starts read the same toggles.
        ModelResourceStarter.startCarFaceModels(RuntimeEnvironment.getApplication());
        ModelResourceStarter.startOcrModel(RuntimeEnvironment.getApplication());
        assertEquals(List.of(4, 5), started());
    }

    @Test
    public void faceV5WithoutFilesStartsNothing() throws Exception {
        toggles("{\"jalnovel_model_download\": {\"face_off\": 1}}");
        ModelResourceStarter.startFaceModels(RuntimeEnvironment.getApplication());
        assertEquals(List.of(), started());
    }
}
