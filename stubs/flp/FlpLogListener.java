// Stand-in for the fusion engine SDK: receives its log lines.
package flp;

public interface FlpLogListener {
    void onUploadLog(String msg);

    void onInfoLog(String msg);

    void log(String msg);
}
