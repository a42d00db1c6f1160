package upgrade;

/** An update on offer: a patch (when patchUrl is set) and the full APK, with checksums and sizes. */
public class UpdateResponse {
    /**
     * Plain fields: strings stay null and sizes 0 when not set.
     */
    public String patchUrl;
    public String patchMd5;
    public long patchSize;
    public String apkUrl;
    public String apkMD5;
    public long apkSize;
}
