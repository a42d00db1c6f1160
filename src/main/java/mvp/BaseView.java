package mvp;

/** Mark of a view that a presenter drives. */
public interface BaseView {
}
