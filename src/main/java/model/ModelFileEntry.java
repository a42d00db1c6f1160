/*
 * Holds one model data file's metadata: voice name, time range, path, checksum and weight, plus a
 * download URL and size that only the setters fill in. Identity rests on dataPath alone, so sets
 * and maps treat entries with the same path as one entry.
 */
package model;

public class ModelFileEntry {

    public String voiceName;
    /**
     * The 0L defaults are always overwritten by the only constructor.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public String dataPath;
    public String url;

    public int weight;
    public String md5;

    public long fileSize;

    public ModelFileEntry(String voiceName, long startTime, long endTime, String dataPath,String md5,int weight) {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }


    /**
     * Entries with the same dataPath (null included) are equal; hashCode follows dataPath.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ModelFileEntry) {
            ModelFileEntry compare = (ModelFileEntry) obj;
            return java.util.Objects.equals(dataPath, compare.dataPath);
        }
        // Reached only when obj is not a ModelFileEntry (null included), so Object identity
        // equality returns false here.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(dataPath);
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
