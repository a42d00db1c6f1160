package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a constant that holds a layout resource id. */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface LayoutId {
}
