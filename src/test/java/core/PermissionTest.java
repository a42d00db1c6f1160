/*
 * Exercises permission handling in three parts: the system checker that asks through a helper
 * fragment, an AbsPermission subclass whose hooks only record what was called, and the permission
 * texts taken from resources. Every callback and hook appends a line to the shared answers list.
 * Each test then compares that list as a whole, so both the order and the number of entries are
 * checked. A runtime permission counts as granted only once the shadow application grants it,
 * which decides whether a request asks and whether a check denies.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionApi;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.didi.sdk.foundation.permission.KFPermissionConstants;
import com.didi.sdk.foundation.permission.SystemPermissionChecker;
import com.didi.sdk.foundation.permission.model.AbsPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Permission requests: one answer a request, all names must be granted; texts. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Starts empty in every test, because JUnit makes a new instance for each test method.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Writes granted or denied together with the request code, so a test can tell which request
     * was answered and how.
     */
    private final PermissionApi.Callback callback = new PermissionApi.Callback() {
        @Override
        public void onGranted(PermissionApi.Permission permission) {
            answers.add("granted " + permission.requestCode);
        }

        @Override
        public void onDenied(PermissionApi.Permission permission) {
            answers.add("denied " + permission.requestCode);
        }
    };

    /**
     * Every hook only records a line, so requestPermission and checkPermissionWithCallback can be
     * traced by which hook they reached.
     */
    private class Recording extends AbsPermission {
        @Override
        public void onPermissionGranted(FragmentActivity activity, PermissionApi.Callback cb,
                                        PermissionApi.Permission permission) {
            answers.add("hook granted");
        }

        @Override
        public void onPermissionDenied(FragmentActivity activity, PermissionApi.Callback cb,
                                       PermissionApi.Permission permission) {
            answers.add("hook denied");
        }

        @Override
        public void doRequestPermission(FragmentActivity activity, PermissionApi.Permission permission) {
            answers.add("asked");
        }
    }

    @Test
    public void oneAnswerPerRequestAndARefusedSecondNameDenies() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] names = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Request code 7 asks for two names; the helper fragment is then looked up for the same
        // activity so its result callback can be fed by hand.
        SystemPermissionChecker.Companion.requestPermission(activity, new PermissionApi.Permission(7, names), callback);
        SystemPermissionChecker.CheckFragment fragment = SystemPermissionChecker.CheckFragment.Companion.get(activity);
        int[] results = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        // Camera is granted but audio is refused, and one refused name is expected to make the
        // whole request denied.
        fragment.onRequestPermissionsResult(7, names, results);
        // The same result delivered again is expected to be ignored, so the list holds a single
        // denied 7.
        fragment.onRequestPermissionsResult(7, names, results);
        assertEquals(List.of("denied 7"), answers);
    }

    @Test
    public void requestGivesZeroWhenGrantedElseAsksAndGivesMinusOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionApi.Permission camera = new PermissionApi.Permission(3, Manifest.permission.CAMERA);
        Recording permission = new Recording();
        // Without the camera permission the request is expected to call doRequestPermission and
        // return -1.
        assertEquals(-1, permission.requestPermission(activity, camera, callback));
        assertEquals(List.of("asked"), answers);

        answers.clear();
        // Once camera is granted, the same request is expected to return 0 and go straight to the
        // grant hook without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(0, permission.requestPermission(activity, camera, callback));
        assertEquals(List.of("hook granted"), answers);
    }

    @Test
    public void checkWithPreHandleRunsHookAndTellsListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionApi.Permission mic = new PermissionApi.Permission(4, Manifest.permission.RECORD_AUDIO);
        // With audio not granted and the flag true, the object's own deny hook is expected to run
        // before the listener hears of the denial.
        new Recording().checkPermissionWithCallback(activity, mic, true, new PermissionApi.Listener() {
            @Override
            public void onGranted(PermissionApi.Permission permission) {
                answers.add("listener granted");
            }

            @Override
            public void onDenied(PermissionApi.Permission permission) {
                answers.add("listener denied");
            }
        });
        assertEquals(List.of("hook denied", "listener denied"), answers);
    }

    @Test
    public void textsComeFromResourcesWithTheAppName() {
        // Reads the app label the same way the storage text is expected to begin with it.
        String appName = RuntimeEnvironment.getApplication().getApplicationInfo()
                .loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString();
        assertTrue(HHPermissionConstants.sdcardPermissionWindowContent().startsWith(appName + " needs storage"));
        // Both texts are expected to come from string resources, one of them built around the app
        // name.
        assertEquals("Location permission", KFPermissionConstants.getLocPermissionWindowTitle());
    }
}
