package payview;

/**
 * The view side of a pay presenter.
 */
public interface PayView {
}
