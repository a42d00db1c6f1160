/*
 * Keeps a cache of splash pictures and their display schedule, and hands a ready picture to a UI
 * callback. When the driver goes online manually and the refresh interval has passed, it requests
 * splash data from the network. The response is stored as JSON in a prefs store and the refresh
 * time is persisted. Cache files not matched by any entity are marked for deletion, and images for
 * the remaining entities are downloaded and saved as PNG files named by their URL MD5. loadSplash
 * later reads the stored JSON on a background thread, picks an entity whose time segment covers
 * now, decodes its cached file and posts the result, or a no-splash signal, to the main thread.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextProvider;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.PrefsFactory;
import com.didi.sdk.business.api.Prefs;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.FileSizeUtils;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.ViewScaleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashRequest;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.IoUtils;
import com.peltelin.driver.util.ReportUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * SplashManager is the business entrance to the splash picture(开屏广告).
 *
 * <p>requestSplash when the driver goes online
 * and the refresh interval is over.
 */
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    private static final String TAG = "SplashManager";

    /**
     * Image file suffix while it downloading.
     */
    private static final String TEMP_SUFFIX = ".tmp";

    /**
     * Prefs key holding the last valid response as Gson JSON; saveSplashData removes it when a
     * response is invalid.
     */
    private static final String SPLASH_DATA_KEY = "splash_data";
    /**
     * Passed to Bitmap.compress, whose quality range is 0 to 100.
     */
    private static final int COMPRESS_QUALITY = 100;

    /**
     * Sub-directory requested from getExternalFilesDir.
     */
    private static final String PIC_DIR_NAME = "Pic";
    /**
     * Used under the internal files dir when external storage gives no directory; the leading
     * slash still resolves as a child of that parent.
     */
    private static final String FALLBACK_PIC_DIR = "/splash/pic/";

    /**
     * Refresh interval - 3 hours
     */
    private static final int REFRESH_INTERVAL_MS = 3 * 60 * 60 * 1000;

    /**
     * Prefs key holding the epoch-millisecond time of the last refresh, not an interval length.
     */
    private static final String REFRESH_INTERVAL_KEY = "splash_refresh_interval";
    private static final String PREFS_NAME = "HH_SplashSetting";
    private final Prefs.Store prefs;

    // Splash Picture Cache Dir
    private File imageCacheDir;

    /**
     * Only one callback at a time; loadSplash replaces it, clearCallback drops it, and it is read
     * from both background and main threads.
     */
    private SplashCallback callback;

    /**
     * Zero means no refresh has ever been recorded, which makes needsRefresh return true.
     */
    private long lastRefreshTime;

    /**
     * Bound to the main looper so every SplashCallback call runs on the main thread.
     */
    private final Handler mainHandler;

    /**
     * The cache directory is prepared before the listener is registered, so an online event that
     * arrives after registration finds imageCacheDir already set.
     */
    private SplashManager() {
        prefs = PrefsFactory.getInstance()
                             .getStore(PREFS_NAME);
        lastRefreshTime = prefs.getLong(REFRESH_INTERVAL_KEY, 0L);
        mainHandler = new Handler(Looper.getMainLooper());
        initImageCacheDir();
        OnlineStateBusinessService.getInstance().registerOnlineStateListener(this);
    }

    public static SplashManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onStartOff(boolean isManual, @Nullable Bundle params) {
        // Only a manual go-online triggers a refresh; automatic ones are ignored.
        if (isManual) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onEndOff(boolean isManual, @Nullable Bundle params) {

    }

    /**
     * Returns false for a null or recycled bitmap, an empty path, or an IOException; returns true
     * once compress has been called.
     */
    private static boolean saveBitmapToFile(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath)) {
            return false;
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            bitmap.compress(format, COMPRESS_QUALITY, outputStream);
            return true;

        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Reached on every path, including when opening the stream threw and outputStream is
            // still null.
            IoUtils.closeQuietly(outputStream);
        }

        return false;
    }

    /**
     * Save splash data to Prefs so that we can cache it.
     */
    private void saveSplashData(SplashResponse splashRsp) {
        logInfo(TAG, "saveSplashData");
        // Also called from pickActiveEntity to persist a pruned entity list.
        if (splashRsp.isValid()) {
            String spashDataStr = new Gson().toJson(splashRsp);
            prefs.putString(SPLASH_DATA_KEY, spashDataStr);

        } else {
            prefs.remove(SPLASH_DATA_KEY);
        }
    }

    /**
     * Refresh image cache and splash data per 3 hours.
     */
    public void refreshIfNeeded() {
        if (needsRefresh()) {
            requestSplash();
            logInfo(TAG, "start refresh splash cache.");
        } else {
            logInfo(TAG, "skip refresh splash cache.");
        }
    }

    /**
     * Handle splash api response in background thread.
     */
    private void handleSplashResponse(final SplashResponse splashRsp) {
        // markRefreshed runs first, so a later online event within the interval skips the request
        // even if downloading fails. The data is saved before filterNewEntities, which for an
        // invalid response wipes the image folder to match the removed data.
        Schedulers.executeInBackground(new Runnable() {
            @Override
            public void run() {
                markRefreshed();
                saveSplashData(splashRsp);
                List<SplashResponse.Entity> newEntities = filterNewEntities(splashRsp);
                preDownloadImages(newEntities);
            }
        });
    }

    /**
     * Mark now to lastRefreshTime.
     */
    private void markRefreshed() {
        // Wall-clock time, compared by needsRefresh. Example: last refresh at 1,000,000 ms, now
        // 11,800,000 ms, difference 10,800,000 equals the interval, so the next call refreshes.
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(REFRESH_INTERVAL_KEY, lastRefreshTime);
    }

    private void preDownloadImages(List<SplashResponse.Entity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        Context context = AppContextProvider.getInstance().getAppContext();
        // Images are decoded at the full system display size.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < entities.size(); i++) {
            SplashResponse.Entity entity = entities.get(i);

            try {
                logInfo(TAG, "preDownloadSplashImage: " + entity.imageUrl);
                Bitmap bitmap = ImageLoader.loadBitmap(
                        context,
                        entity.imageUrl,
                        metrics.widthPixels,
                        metrics.heightPixels);

                // When the bitmap is null, the failure is reported and saveBitmapToFile then
                // returns false, so no file is written.
                if (bitmap == null) {
                    ReportUtil.reportMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                }

                // The bitmap is written to "<md5 path>.tmp" first and then renamed. A half-written
                // file therefore never carries the final name that loadFileAsBitmap reads.
                File file = getImageFile(entity.getImageUrlMd5());
                builder.append(file.getAbsolutePath()).append(TEMP_SUFFIX);
                File tmpFile = new File(builder.toString());
                // The builder is reset for reuse in the next iteration.
                builder.setLength(0);

                if (saveBitmapToFile(bitmap, tmpFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    tmpFile.renameTo(file);
                }

            } catch (Exception e) {
                // Failures are caught per entity, so one bad image does not stop the rest from
                // downloading.
                log(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    /**
     * Clear unused image caches per refresh.
     */
    private List<SplashResponse.Entity> filterNewEntities(final SplashResponse splashRsp) {
        logInfo(TAG, "clearSplashImgCache");
        // An invalid response removes every cached image; the folder is made again for later
        // pictures. Returning null makes preDownloadImages return at once.
        if (!splashRsp.isValid()) {
            FileSizeUtils.deleteRecursively(imageCacheDir);
            imageCacheDir.mkdirs();
            return null;
        }

        // clear useless splash image cache
        String[] cachedNames = imageCacheDir.list();
        if (cachedNames == null || cachedNames.length == 0) {
            // With an empty cache folder, every entity counts as new.
            return splashRsp.entities;
        }

        // Arrays.asList gives a fixed-size view whose set is allowed. Matched names are nulled, so
        // the names left non-null are stale. Example: cache [a, b.tmp, b] and entity MD5s b and c
        // give names [a, b.tmp, null] and new [c]; a and b.tmp get deleted and c is downloaded.
        final List<String> names = Arrays.asList(cachedNames);
        List<SplashResponse.Entity> newEntities = null;
        List<SplashResponse.Entity> entities = splashRsp.entities;
        for (SplashResponse.Entity entity : entities) {
            int index = names.indexOf(entity.getImageUrlMd5());
            // Keep cache files still used by the current splashRsp; the remaining names get deleted
            if (index != -1) {
                names.set(index, null);
            } else {
                if (newEntities == null) {
                    newEntities = new ArrayList<SplashResponse.Entity>();
                }
                newEntities.add(entity);
            }
        }

        // Cleanup runs as a separate background task, so it may overlap with preDownloadImages.
        Schedulers.executeInBackground(new Runnable() {
            @Override
            public void run() {
                clearImageCache(names);
            }
        });
        // Null when every entity already has a cached file; preDownloadImages treats null as
        // nothing to do.
        return newEntities;
    }

    public void clearCallback() {
        // Runnables already posted see the null callback and do nothing.
        callback = null;
    }

    /**
     * If time period is valid, call back splash info.
     */
    public void loadSplash(@NonNull SplashCallback callback) {
        // Each call posts at most one of onSplashReady or onNoSplash, and only while a callback is
        // still set.
        this.callback = callback;
        Schedulers.executeInBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        SplashResponse.Entity entity = loadActiveEntity();
                        // An entity without an MD5 falls through to onNoSplash.
                        if (entity != null && !TextUtil.isEmpty(entity.getImageUrlMd5())) {
                            Bitmap bitmap = loadFileAsBitmap(entity.getImageUrlMd5());

                            if (bitmap != null) {
                                notifySplashReady(entity, bitmap);
                                return;

                            } else {
                                // A missing or undecodable cached file is reported, then falls
                                // through to onNoSplash.
                                ReportUtil.reportMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                            }

                        }

                        notifyNoSplash();
                    }
                });
    }

    /**
     * Null when nothing is stored or the JSON fails to parse.
     */
    private SplashResponse.Entity loadActiveEntity() {
        SplashResponse splashRsp = loadSplashData();
        if (splashRsp != null) {
            return pickActiveEntity(splashRsp);
        } else {
            return null;
        }
    }

    private void notifyNoSplash() {
        // The outer check skips a needless post. The inner check covers clearCallback running
        // before the posted runnable executes.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onNoSplash();
                }
            }
        });
    }

    private void notifySplashReady(final SplashResponse.Entity entity, final Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSplashReady(entity, bitmap);
                }
            }
        });
    }

    private void clearImageCache(List<String> fileNames) {
        logInfo(TAG, "start clear splash image cache.");
        for (int i = 0; i < fileNames.size(); i++) {
            String name = fileNames.get(i);
            // Null entries are the names that filterNewEntities kept for current entities.
            if (name != null) {
                deleteFileOnExit(getImageFile(name));
            }
        }
    }

    private void logInfo(String tag, String msg) {
        log(tag, msg, null);
    }

    private void log(String tag, String msg, Throwable tr) {
        // Logging goes to AppLogger only when the build is debuggable.
        if (AppEnvironment.getInstance().isDebuggable()) {
            AppLogger.getInstance().log(tag, msg, tr);
        }
    }

    private void deleteFileOnExit(File file) {
        if (file != null && file.exists()) {
            // deleteOnExit removes the file only when the virtual machine terminates normally, not
            // at once.
            file.deleteOnExit();
        }
    }

    private File getImageFile(String md5) {
        // imageCacheDir is set in the constructor, so this returns null only if called before
        // that.
        return imageCacheDir != null ? new File(imageCacheDir.getAbsolutePath(), md5) : null;
    }

    /**
     * pick timestamp valid splash and drop entities without time segments.
     *
     * @return timestamp valid splash
     */
    private SplashResponse.Entity pickActiveEntity(SplashResponse splashRsp) {
        SplashResponse.Entity activeEntity = null;
        // TimeSegment.contains is given whole seconds since the epoch.
        long epochSecond = System.currentTimeMillis() / 1000;

        ArrayList<SplashResponse.Entity> entities = splashRsp.entities;
        if (entities == null) {
            return null;
        }

        boolean modified = false;
        // The loop stops at the first entity with a covering segment, so entities after it are not
        // examined or pruned.
        for (ListIterator<SplashResponse.Entity> li = entities.listIterator(); activeEntity == null && li.hasNext(); ) {
            SplashResponse.Entity entity = li.next();

            List<SplashResponse.Entity.TimeSegment> periods = entity.timeSegments;
            if (periods == null) {
                // Entities without time segments are removed from the in-memory list so they are
                // never checked again.
                li.remove();
                modified = true;
                continue;
            }

            for (int i = 0; i < periods.size(); i++) {
                SplashResponse.Entity.TimeSegment period = periods.get(i);
                if (period.contains(epochSecond)) {
                    activeEntity = entity;
                    break;
                }
            }
        }

        // Save modification to prefs
        if (modified) {
            // The pruned list goes back through saveSplashData, which applies the isValid check
            // again.
            saveSplashData(splashRsp);
        }

        return activeEntity;
    }

    private SplashResponse loadSplashData() {
        // The empty default makes a missing key return null.
        String jsonStr = prefs.getString(SPLASH_DATA_KEY, "");
        if (!TextUtil.isEmpty(jsonStr)) {
            try {
                return new Gson().fromJson(jsonStr, SplashResponse.class);

            } catch (JsonParseException e) {
                log(TAG, "Failed to loadSplashData.", e);
            }
        }

        return null;
    }

    /**
     * Whether it's time to refresh splash cache.
     *
     * @return true to refresh if refresh interval is overtime.
     */
    private boolean needsRefresh() {
        // Zero means never refreshed; otherwise a refresh is due once at least REFRESH_INTERVAL_MS
        // has elapsed.
        return lastRefreshTime == 0L || System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS;
    }

    private void initImageCacheDir() {
        Context context = AppContextProvider.getInstance().getAppContext();
        // getExternalFilesDir can return null when shared storage is unavailable, which selects
        // the internal fallback.
        imageCacheDir = context.getExternalFilesDir(PIC_DIR_NAME);
        if (imageCacheDir == null) {
            imageCacheDir = new File(context.getFilesDir(), FALLBACK_PIC_DIR);
        }

        if (!imageCacheDir.exists()) {
            // The mkdirs result is only logged; later code uses the directory either way.
            boolean created = imageCacheDir.mkdirs();
            String suffix = created ? "succeed." : "failed.";
            logInfo(TAG, "setup splashImgCacheDir " + suffix);
        }
    }

    private void requestSplash() {
        SplashRequest request = new SplashRequest();
        request.request(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveResponse(String seq, SplashResponse resp) {
                // A null response does not call markRefreshed, so the next manual go-online
                // requests again.
                if (resp == null) {
                    logInfo(TAG, "Splash pic: update picture exception.");
                    return;
                }

                logInfo(TAG, "requestSplash resp: " + resp);
                handleSplashResponse(resp);
            }

            @Override
            public void onReceiveError(String seq, BaseNetResponse response) {
                if (response != null) {
                    logInfo(TAG, "Splash pic: update picture err. msg is "
                            + response.errno + ", msg = " + (TextUtils.isEmpty(response.errmsg) ? "empty"
                            : response.errmsg));

                    String errMsg = response.errmsg;
                    Context context = AppContextProvider.getInstance().getAppContext();
                    // Errors whose message equals the local network-error string are not reported;
                    // other errors are reported with code 2.
                    if (!context.getString(R.string.hh_main_driver_sdk_local_err_network).equals(errMsg)) {
                        ReportUtil.reportMktResourceFailShow("d_swan_startpage", 2, null);
                    }
                }
            }
        });
    }

    /**
     * Callers pass the MD5 file name, not a URL. Decoding uses the screen size, and any exception
     * yields null.
     */
    private Bitmap loadFileAsBitmap(@NonNull String imgUrl) {
        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.loadFileBitmap(
                    AppContextProvider.getInstance().getAppContext(),
                    getImageFile(imgUrl),
                    ViewScaleUtils.getScreenWidth(),
                    ViewScaleUtils.getScreenHeight());
        } catch (Exception e) {
            log(TAG, "Failed to loadFileAsBitmap.", e);
        }
        return bitmap;
    }

    /**
     * Both methods are invoked on the main thread through mainHandler.
     */
    public interface SplashCallback {

        void onSplashReady(@NonNull SplashResponse.Entity entity,
                           @NonNull Bitmap splashImg);

        void onNoSplash();
    }

    /**
     * The instance is created when getInstance first loads this holder class; JVM class
     * initialization makes that happen once across threads.
     */
    private static class SingletonHolder {
        private static final SplashManager INSTANCE = new SplashManager();
    }
}
