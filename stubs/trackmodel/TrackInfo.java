// Stand-in for the cross-platform tracking SDK's context of a tracker: which SDK and module.
package trackmodel;

public class TrackInfo {
    public String sdkType;
    public String sdkVersion;
    public String moduleName;
    public String moduleVersion;
    public String pageUrl;
}
