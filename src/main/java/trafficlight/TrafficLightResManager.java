/*
 * Downloads a traffic-light resource zip on a background task, unpacks it, copies the unpacked
 * tree into an app-private resource directory and records success in shared preferences under a
 * key like "<id>_res". There are two lazily created instances: the default one and a V2 one, whose
 * constructor swaps in its own preferences file, unzip directory and resource directory. init must
 * run first, because until then context and prefs are null and the lookups fall back to "" or
 * false. downloadingIds stops a second task from starting for an id that is already downloading.
 */
package trafficlight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.FileWriteUtil;
import com.didi.hawaii.utils.ZipUtil;
import com.didi.hawaii.utils.MapSettingCallbacks;

import task.TaskExecutor;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {

    /**
     * Only the V2 branch changes the defaults, and zipDir gets the same ZIP_DIR value as before,
     * so both instances stage zips in one directory.
     */
    public TrafficLightResManager(boolean isV2) {
        this.isV2 = isV2;
        if (isV2) {
            spName = SP_NAME_V2;
            unzipDirName = UNZIP2_DIR;
            RES_DIR = NEW_RES_DIR;
            zipDir = ZIP_DIR;
        }
    }

    public static final String TAG = "TrafficLightResManager";

    public static final String KEY_RES_PATH = "res_path";

    public static final String SP_NAME_V2 = "didi-map-trafficlightV2";


    public static final String ZIP_DIR = "/hwcf/trafficlight_zip/";

    public static final String NEW_RES_DIR = "/hwcf/trafficlight_new_res/";

    public static final String UNZIP2_DIR = "/hwcf/trafficlight_unzip2/";

    public static final String ZIP_SUFFIX = ".zip";


    public String spName = "didi-map-trafficlight";

    public String unzipDirName = "/hwcf/trafficlight_unzip/";

    public String RES_DIR = "/hwcf/trafficlight_res/";

    public String zipDir = ZIP_DIR;


    public final String resKeySuffix = "res";

    public Context context;

    public SharedPreferences prefs;

    public TrafficLightResValue resValue;

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instance;

    public boolean isV2 = false;

    public static TrafficLightResManager instanceV2;

    /**
     * Created on first call and reused after that. It is separate from instance, so each keeps its
     * own prefs, paths and downloadingIds.
     */
    public static TrafficLightResManager getInstanceV2() {
        if (instanceV2 == null) {
            instanceV2 = new TrafficLightResManager(true);
        }
        return instanceV2;
    }

    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager(false);
        }
        return instance;
    }


    /**
     * For example, makeKey(12, "res") gives "12_res". That string is both the preferences flag and
     * the zip file name.
     */
    public final String makeKey(long id, String suffix) {
        return id + "_" + suffix;
    }

    /**
     * The preferences file name comes from spName, so the V2 instance reads and writes a different
     * file from the default one.
     */
    public void init(Context context, TrafficLightResValue trafficLightResValue) {
        this.context = context;
        prefs = this.context.getSharedPreferences(
                spName, Context.MODE_PRIVATE);
        this.resValue = trafficLightResValue;
    }

    /**
     * A set view over ConcurrentHashMap keys, so the set can be shared across TaskExecutor
     * threads. add returns true only when the element was absent, and remove returns true only
     * when it was present.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<>();

        @Override
        public boolean add(T o) {
            return map.put(o, Boolean.TRUE) == null;
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public boolean remove(Object o) {
            return map.remove(o) != null;
        }

        @Override
        public int size() {
            return map.size();
        }
    }

    public final ConcurrentSet<Long> downloadingIds = new ConcurrentSet<>();


    public void downloadAsync(final long arrayId, final String resUrl) {
        // The shared resUrl field is overwritten before the task starts, so the overloads without
        // a URL use the most recent one.
        this.resUrl = resUrl;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (downloadingIds.contains(arrayId)) {
                    HWLog.i(TAG, "id=" + arrayId + " is downloading");
                    return;
                }
                downloadingIds.add(arrayId);
                boolean downloadRes = downloadVersionedRes(arrayId, resUrl);
                // The id is released once downloadVersionedRes returns. downloadZip catches
                // exceptions, so the release is reached after a failure too.
                downloadingIds.remove(arrayId);

                HWLog.i(TAG, "id=" + arrayId + "_" + resKeySuffix + " has downloaded in TrafficLightManager:" + downloadRes);
            }
        });

    }

    public String getCurrentResPath() {
        // Without resValue, returns the last saved path, or "" when there is none. With resValue
        // at mVersion 7, it checks "7_res" and returns the native dir if that key is cached.
        if (resValue == null) return prefs != null ? prefs.getString(KEY_RES_PATH, "") : "";
        if (hasCache(makeKey(resValue.mVersion, resKeySuffix))) {
            // 有缓存，地址就是复制后的资源目录
            return getNativeResDir();
        } else {
            // 没有缓存，返回上次保存的资源路径
            return prefs != null ? prefs.getString(KEY_RES_PATH, "") : "";
        }
    }

    public boolean isResCached(long arrayId) {
        return hasCache(makeKey(arrayId, resKeySuffix));
    }

    /**
     * The flag is set only by saveCache, after a successful unzip and copy.
     */
    public final boolean hasCache(String key) {
        if (prefs == null) return false;
        return prefs.getBoolean(key, false);
    }

    /**
     * KEY_RES_PATH is a single entry, so each successful download overwrites the path. apply
     * writes to disk asynchronously.
     */
    public final void saveCache(String key, String path) {
        if (prefs == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.putString(KEY_RES_PATH, path);
        editor.apply();
    }


    public String resUrl;

    public final boolean downloadVersionedRes(long arrayId) {
        return downloadVersionedRes(arrayId, resUrl);
    }

    private boolean downloadVersionedRes(long arrayId, String url) {
        String key = makeKey(arrayId, resKeySuffix);
        return downloadZip(key, url);
    }

    public final String getNativeResDir() {
        if (context == null) return "";
        return context.getFilesDir().getAbsolutePath() + RES_DIR;
    }


    public final boolean downloadZip(final String key) {
        return downloadZip(key, resUrl);
    }

    /**
     * Returns true at once if the key is cached. Otherwise it fetches the zip, clears the staging
     * dirs, writes and unzips the zip, replaces the native resource dir with the unzipped files,
     * deletes the temp dirs and marks the key cached. Any exception yields false.
     */
    private boolean downloadZip(final String key, final String resUrl) {
        if (context == null) {
            HWLog.i(TAG, "traffic res context empty");
            return false;
        }

        boolean hasCache = hasCache(key);
        if (hasCache) {
            HWLog.i(TAG, key + " has cached return");
            return true;
        }
        String url = resUrl;
        final String zipDir = context.getFilesDir().getAbsolutePath() + this.zipDir;
        final String unzipDir = getUnzipDir(key);

        File zipTempDirFile = new File(zipDir);
        boolean result = false;
        try {
            NetUtil.NetResponse netResponse = NetUtil.doGet(url);
            if (netResponse == null) return result;
            byte[] response = netResponse.bytResponse;
            if (response == null) return result;
            // 删除无效文件夹
            MapSettingCallbacks.deleteDir(zipTempDirFile);
            final File unzipTempDirFile = new File(unzipDir);
            MapSettingCallbacks.deleteDir(unzipTempDirFile);
            if (!zipTempDirFile.exists()) {
                if (!zipTempDirFile.mkdirs()) {
                    return result;
                }
            }
            String zipNamePath = zipDir + key + ZIP_SUFFIX;
            // zipFile is the staging directory, not the zip file, so the later delete removes the
            // whole directory.
            File zipFile = new File(zipDir);
            if (!zipFile.exists()) {
                if (!zipFile.mkdir()) {
                    return result;
                }
            }
            int nLen = FileWriteUtil.writeBytes(response, zipNamePath, false);
            HWLog.i(TAG, "download " + zipNamePath + ", length=" + nLen);
            // A write of zero bytes counts as a failed download.
            if (nLen == 0) return result;
            result = ZipUtil.unzip(zipNamePath, unzipDir);
            if (result) {
                String nativeDir = getNativeResDir();
                File nativeDirTempFile = new File(nativeDir);
                // The old resources are cleared so files from a previous version don't remain. If
                // mkdirs then fails, the method returns false and the key is not marked.
                MapSettingCallbacks.deleteDir(nativeDirTempFile);
                if (!nativeDirTempFile.exists()) {
                    if (!nativeDirTempFile.mkdirs()) {
                        return false;
                    }
                }
                File unzipFile = new File(unzipDir);
                HWLog.i(TAG, "copy file to res native path:" + nativeDir);
                MapSettingCallbacks.copyDir(unzipDir, nativeDir, nativeDir);
                MapSettingCallbacks.deleteDir(unzipFile);
                MapSettingCallbacks.deleteDir(zipFile);

                saveCache(key, nativeDir);
                HWLog.i(TAG, "unzip res suc");
            }
            return result;
        } catch (Exception e) {
            HWLog.i(TAG, "download error = " + e);
            return false;
        }
    }

    /**
     * For example, key "7_res" gives <filesDir>/hwcf/trafficlight_unzip/7_res/, or
     * trafficlight_unzip2 for V2. Each key unzips into its own folder.
     */
    public final String getUnzipDir(String key) {
        if (context == null) return "";
        return context.getFilesDir().getAbsolutePath() + unzipDirName + key + File.separator;
    }


}
