package cf;

/**
 * Drives a capture guide view (cf.BaseGuideView keeps the one it is given).
 */
public interface GuidePresenter {
}
