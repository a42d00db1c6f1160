package keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Tells the shrinker to keep the marked class as named. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepClass {
}
