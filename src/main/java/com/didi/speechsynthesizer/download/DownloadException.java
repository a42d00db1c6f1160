/*
 * Checked exception for download failures that carries an int error code and a separate message
 * besides the usual cause. Each constructor fills only the fields it takes, so the code stays 0
 * and errorMessage stays null when they are not given.
 */
package com.didi.speechsynthesizer.download;

public class DownloadException extends Exception {

    /**
     * 获取异常信息的描述
     * @return String
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 设置异常信息的描述
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 获取异常码
     */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Stays 0 unless a constructor or setErrorCode sets it, so a missing code cannot be told apart
     * from an explicit 0.
     */
    private int errorCode;
    private String errorMessage;

    public DownloadException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * errorMessage stays null here, while getMessage() returns the cause's toString(), so the two
     * getters can differ.
     */
    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
        this.errorMessage = message;
    }

    public DownloadException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorMessage = message;
    }

    public DownloadException() {
        super();
    }

}
