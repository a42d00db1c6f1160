package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a call offered to other modules. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface PublicApi {
}
