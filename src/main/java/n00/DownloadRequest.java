/*
 * Holds one download's settings and its byte range. A Builder fills the url, listener, progress
 * interval and md5, and defaults an unset interval to 100. A request starts without a range, file,
 * download info or task, and setters fill these in later. copy makes a sibling that shares the
 * url, listener, task, interval and md5, so one download can be split into parts that each get
 * their own range. The canceled flag is volatile, so a cancel from one thread is seen by another
 * thread calling isCanceled.
 */
package n00;

import java.io.File;

public class DownloadRequest implements Comparable<DownloadRequest> {
    public long startPosition;
    public long endPosition;
    public m00.DownloadInfo downloadInfo;
    public n00.DownloadTask downloadTask;
    public String url;
    public File file;
    public int progressInterval;
    /**
     * Volatile so a cancel made on one thread is seen by threads polling isCanceled; cancel only
     * ever sets it to true.
     */
    public volatile boolean canceled = false;
    public DownloadListener listener;
    public String md5;

    /**
     * The range stays 0 to 0 and the file, info and task stay null; callers set them after
     * building.
     */
    public DownloadRequest(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.listener = Builder.getListener(builder);
        this.progressInterval = Builder.getInterval(builder);
        this.md5 = Builder.getMd5(builder);
    }


    /**
     * Copies only the shared settings: range, file and download info stay unset, so each part must
     * be given its own positions before use.
     */
    public DownloadRequest(DownloadRequest request) {
        this.url = request.url;
        this.listener = request.listener;
        this.downloadTask = request.downloadTask;
        this.progressInterval = request.progressInterval;
        this.md5 = request.md5;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setDownloadTask(n00.DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public int compareTo(DownloadRequest o) {
        return 1;
    }


    public DownloadRequest copy() {
        return new DownloadRequest(this);
    }

    public String getUrl() {
        return url;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public void setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
    }

    public File getFile() {
        return file;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public n00.DownloadTask getDownloadTask() {
        return downloadTask;
    }

    public m00.DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(m00.DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getMd5() {
        return md5;
    }

    public static class Builder {
        public String url;
        public int interval;
        public DownloadListener listener;
        public String md5;



        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }
        public static int getInterval(Builder builder){
            return builder.interval;
        }



        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
        public static String getUrl(Builder builder){
            return builder.url;
        }



        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public static String getMd5(Builder builder){
            return builder.md5;
        }


        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }
        public static DownloadListener getListener(Builder builder)
        {
            return builder.listener;
        }



        /**
         * An interval of 0, which is also what it holds when setInterval is never called, becomes
         * 100; negative values pass through unchanged.
         */
        public n00.DownloadRequest build() {
            if (interval == 0) {
                interval = 100;
            }
            return new DownloadRequest(this);
        }
    }
}
