package keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Tells the shrinker to keep the marked field as named. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepField {
}
