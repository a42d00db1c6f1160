/*
 * Decides whether the brief voice audio package must be fetched and, if so, starts a download. The
 * constructor resolves the URL, file name and expected MD5 through NaviConfig, builds the storage
 * paths, and publishes the package file path in a static field. checkAndDownload then hashes the
 * file at that path. On a missing file or an MD5 mismatch it hands the URL and both directories to
 * PackageDownloader. The downloading and isLoaded flags are shared with the listener callbacks,
 * which set or clear them as the download ends.
 */
package renrinor;

import android.content.Context;

import com.didi.hawaii.log.HWLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * define: 负责管理文字播报的音频包下载
 */
public class BriefVoicePkgProc {

    public final String TAG = "BriefVoicePkgProc";

    /**
     * Static, so each newly constructed instance overwrites it with its own paths.
     */
    public static String BRIEFPKGFILEABSPATH;

    /**
     * Set before a download starts and cleared by the listener, so repeat calls return early in
     * the meantime.
     */
    public boolean downloading = false;

    public boolean isLoaded = false;

    public String briefPkgUrl = "https://downloads.example/voicepkg?suffix=.zip";    // 音频包下载地址

    public String briefPkgFileName = "brief_pkg.dat";

    public String briefPkgMd5 = "9ac33d190780d6fad98f9a2adaf4837a";//音频包文件md5

    public storage.PathProvider pathProvider;

    public final String briefPkgData = "pkgDat";        //解压音频包

    public String briefInfoDir;                       //下载保存音频包目录路径

    public String briefDataDir;                          //音频包解压到目录路径

    public BriefVoicePkgProc(Context context) {

        briefPkgUrl = com.didi.hawiinav.common.utils.NaviConfig.getBriefPkgUrl(briefPkgUrl);
        briefPkgFileName = com.didi.hawiinav.common.utils.NaviConfig.getBriefPkgFileName(briefPkgFileName);
        briefPkgMd5 = com.didi.hawiinav.common.utils.NaviConfig.getBriefPkgMd5(briefPkgMd5);
        pathProvider = new storage.PathProvider();
        pathProvider.init(null, context.getApplicationContext());
        briefInfoDir = pathProvider.getRootDir() + File.separator + "briefInfo";
        briefDataDir = briefInfoDir + File.separator + briefPkgData;
        // With a root of "/r" this gives "/r/briefInfo/pkgDat/brief_pkg.dat", which lies inside
        // the directory the package is decompressed into.
        BRIEFPKGFILEABSPATH = briefDataDir + File.separator + briefPkgFileName;

    }

    public void checkAndDownload() {
        if (downloading) {
            return;
        }
        File file = new File(BRIEFPKGFILEABSPATH);
        if (!file.exists()) {
            HWLog.i(TAG, BRIEFPKGFILEABSPATH + "briefVoicePkg not exist");
        } else {
            // md5Hex yields lowercase hex and equals is case-sensitive, so the configured MD5 must
            // be lowercase to match.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                String m = DigestUtils.md5Hex(inputStream);
                if (!m.equals(briefPkgMd5)) {
                    HWLog.i(TAG, "downloadBriefVoicePkg md5 not equal start download");
                } else {
                    HWLog.i(TAG, "briefVoicePkg exist");
                    isLoaded = true;
                    return;
                }
            } catch (IOException e) {
                // A read error returns without downloading and leaves both flags unchanged.
                e.printStackTrace();
                return;
            }
        }
        downloading = true;
        PackageDownloader downloader = new PackageDownloader();
        downloader.download(briefPkgUrl, briefInfoDir, briefDataDir, new PackageDownloader.DownloadListener() {
            @Override
            public void onDecompressSuccess(String dir) {
                HWLog.i(TAG, "briefvocie onDecompressSuccess");
                isLoaded = true;
                downloading = false;
            }

            @Override
            public void onDownloadSuccess() {
                HWLog.i(TAG, "briefvocie downLoad success");
            }

            @Override
            public void onDownloadFailed() {
                HWLog.i(TAG, "briefvocie downLoad failed");
                downloading = false;
            }

            @Override
            public void onDecompressFailed(Exception e) {
                HWLog.i(TAG, "briefvocie onDecompress failed" + e);
                downloading = false;
            }
        });
    }

}
