package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a call that writes to the app's log. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface LogApi {
}
