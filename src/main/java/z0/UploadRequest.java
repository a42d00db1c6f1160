/*
 * Carries the parameters of one upload: a request object, a file name, an optional content type,
 * an integer mode and one content source. That source is a local path, a byte array or an
 * OkInputStream. The Builder collects the shared fields, and a terminal call (fromFile,
 * fileContent or stream) checks its own argument, runs build() and stores that one source through
 * the static setters. build() requires request and fileName to be non-null. Because every terminal
 * call creates a new object, one Builder can produce several requests.
 */
package z0;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

public class UploadRequest {
    /**
     * Non-null on any object returned by the Builder.
     */
    public Object request;
    public byte[] fileContent;
    public String localPath;
    public String fileName;
    /**
     * Copied from Builder.flag by build().
     */
    public int mode;
    public String contentType;
    public OkInputStream stream;

    /**
     * The public no-arg constructor leaves every field null or 0, and the Builder's checks apply
     * only to objects it creates.
     */
    public UploadRequest() {
    }

    public Object getRequest() {
        return request;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getMode() {
        return mode;
    }

    public OkInputStream getStream() {
        return stream;
    }

    public String getFileName() {
        return fileName;
    }

    public static class Builder {
        public Object request;
        public String fileName;
        public String contentType;
        public int flag;

        public Builder() {
        }


        /**
         * Rejects null at once, and build() repeats the check for builders where request was never
         * set.
         */
        public Builder request(Object param) {
            if (param == null) {
                throw new NullPointerException("request param is null");
            }
            this.request = param;
            return this;
        }

        /**
         * Stored as mode on the built request and defaults to 0.
         */
        public Builder setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        /**
         * No check is made here, so the content type may stay null.
         */
        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * The argument check comes first, so fromFile(null) throws "file is null" even when
         * fileName is also missing. Only the absolute path is kept, not the File itself.
         */
        public UploadRequest fromFile(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            }
            UploadRequest uploadRequest = build();
            UploadRequest.setLocalPath(uploadRequest, file.getAbsolutePath());
            return uploadRequest;
        }

        /**
         * The array is stored by reference, so later changes to it show in the request.
         */
        public UploadRequest fileContent(byte[] fileContent) {
            if (fileContent == null) {
                throw new NullPointerException("fileContent is null");
            }
            UploadRequest uploadRequest = build();
            UploadRequest.setFileContent(uploadRequest, fileContent);
            return uploadRequest;
        }

        /**
         * The stream is stored as given, without being read.
         */
        public UploadRequest stream(OkInputStream stream) {
            if (stream == null) {
                throw new NullPointerException("stream is null");
            }
            UploadRequest uploadRequest = build();
            UploadRequest.setStream(uploadRequest, stream);
            return uploadRequest;
        }

        public Builder fileName(String fileName) {
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            this.fileName = fileName;
            return this;
        }

        /**
         * Fields are copied into the new object before validation, so a missing fileName or
         * request throws only after construction, and that object is discarded. Calling build()
         * directly yields a request with no content source.
         */
        public final UploadRequest build() {
            UploadRequest uploadRequest = new UploadRequest();
            UploadRequest.setRequest(uploadRequest, request);
            UploadRequest.setMode(uploadRequest, flag);
            UploadRequest.setContentType(uploadRequest, contentType);
            UploadRequest.setFileName(uploadRequest, fileName);
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            if (request == null) {
                throw new NullPointerException("request param is null");
            }
            return uploadRequest;
        }
    }

    /**
     * Each static setter stores the value and returns it, and the Builder's terminal methods use
     * them.
     */
    public static OkInputStream setStream(UploadRequest uploadRequest, OkInputStream stream) {
        uploadRequest.stream = stream;
        return uploadRequest.stream;
    }

    public static String setLocalPath(UploadRequest uploadRequest, String localPath) {
        uploadRequest.localPath = localPath;
        return uploadRequest.localPath;
    }

    public static byte[] setFileContent(UploadRequest uploadRequest, byte[] fileContent) {
        uploadRequest.fileContent = fileContent;
        return uploadRequest.fileContent;
    }

    public static String setFileName(UploadRequest uploadRequest, String fileName) {
        uploadRequest.fileName = fileName;
        return uploadRequest.fileName;
    }

    public static Object setRequest(UploadRequest uploadRequest, Object request) {
        uploadRequest.request = request;
        return uploadRequest.request;
    }

    public static String setContentType(UploadRequest uploadRequest, String contentType) {
        uploadRequest.contentType = contentType;
        return uploadRequest.contentType;
    }

    public static int setMode(UploadRequest uploadRequest, int mode) {
        uploadRequest.mode = mode;
        return uploadRequest.mode;
    }
}
