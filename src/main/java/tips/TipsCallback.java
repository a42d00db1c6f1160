package tips;

/**
 * What the holder of a tip slot answers to: whether its tip shows, and its dismissal or hiding.
 */
public interface TipsCallback {
    boolean isShowing();

    void onDismiss();

    void onHide();
}
