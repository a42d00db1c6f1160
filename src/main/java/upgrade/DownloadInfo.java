/*
 * Turns an update response into the details needed to fetch an update. The from method prefers the
 * patch URL, falls back to the full APK URL, and flags which one it chose. It keeps both checksums
 * and both sizes either way. The nested Builder fills one instance through chained setters.
 */
package upgrade;

import android.text.TextUtils;

public class DownloadInfo {

    public boolean isApk;
    public String patchMD5;
    public String apkMD5;
    public String downloadUrl;
    public long patchSize;
    public long apkSize;

    /**
     * A null response gives null; a null or empty patchUrl gives isApk true with downloadUrl set
     * to apkUrl, and any other patchUrl gives isApk false with downloadUrl set to patchUrl.
     */
    public static DownloadInfo from(UpdateResponse response) {
        if (response == null) return null;
        // Without a patch URL the full APK is downloaded
        boolean isApk = TextUtils.isEmpty(response.patchUrl);
        String downloadUrl = isApk ? response.apkUrl : response.patchUrl;
        String patchMD5 = response.patchMd5;
        String apkMD5 = response.apkMD5;
        long patchSize = response.patchSize;
        long apkSize = response.apkSize;
        return new Builder()
                .setIsApk(isApk)
                .setApkMd5(apkMD5)
                .setApkSize(apkSize)
                .setPatchMd5(patchMD5)
                .setPatchSize(patchSize)
                .setDownloadUrl(downloadUrl)
                .build();
    }

    public static class Builder {
        /**
         * The product is made once per builder and build returns that same instance, so setters
         * called after build change the object already returned.
         */
        public DownloadInfo product = new DownloadInfo();

        public Builder setDownloadUrl(String downloadUrl) {
            product.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setIsApk(boolean isApk) {
            product.isApk = isApk;
            return this;
        }

        public Builder setPatchMd5(String patchMD5) {
            product.patchMD5 = patchMD5;
            return this;
        }

        public Builder setApkMd5(String apkMD5) {
            product.apkMD5 = apkMD5;
            return this;
        }

        public Builder setPatchSize(long patchSize) {
            product.patchSize = patchSize;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            product.apkSize = apkSize;
            return this;
        }

        public DownloadInfo build() {
            return product;
        }
    }
}
