/*
 * Carries version data for a model, read from JSON by Gson, which fills the private fields through
 * the @SerializedName keys rather than through the setters. A country and version pair a front and
 * a back file, each with its own URL and MD5, plus a forceUpdate flag.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ModelVersionInfo {

    /**
     * Each serialized key matches its field name, so renaming a field keeps the JSON format only
     * as long as the annotation stays.
     */
    @SerializedName("country")
    private String country;

    @SerializedName("version")
    private String version;
    @SerializedName("fileFront")
    private String fileFront;
    @SerializedName("fileBack")
    private String fileBack;

    /**
     * A primitive, so a JSON object without this key leaves it false.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("urlFront")
    private String urlFront;
    @SerializedName("urlBack")
    private String urlBack;

    /**
     * Checksums are per side: md5Front goes with fileFront and urlFront, md5Back with fileBack and
     * urlBack.
     */
    @SerializedName("md5Front")
    private String md5Front;
    @SerializedName("md5Back")
    private String md5Back;

    /**
     * Every field also has a setter, so code can build an instance by hand without JSON.
     */
    public void setFileFront(String fileFront) {
        this.fileFront = fileFront;
    }

    public String getVersion() {
        return version;
    }

    public String getFileBack() {
        return fileBack;
    }

    public void setUrlFront(String urlFront) {
        this.urlFront = urlFront;
    }

    public String getMd5Back() {
        return md5Back;
    }

    public void setMd5Back(String md5Back) {
        this.md5Back = md5Back;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setMd5Front(String md5Front) {
        this.md5Front = md5Front;
    }

    public String getMd5Front() {
        return md5Front;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFileBack(String fileBack) {
        this.fileBack = fileBack;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getCountry() {
        return country;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getFileFront() {
        return fileFront;
    }

    public String getUrlFront() {
        return urlFront;
    }

    public void setUrlBack(String urlBack) {
        this.urlBack = urlBack;
    }

    public String getUrlBack() {
        return urlBack;
    }

    @Override
    public String toString() {
        // Lists every field, including both URLs and both checksums, for logging.
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
