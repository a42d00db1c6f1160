package jq;

/**
 * listener of report operation
 */
public interface ReportListener {
    /**
     * Called when a report operation ends; pairs with onStart.
     */
    void onFinish();

    void onStart();
}
