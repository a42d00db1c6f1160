/*
 * Source-retained annotation whose string constants name the install states a model can report.
 */
package model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model install status
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InstallStatus {
    String INSTALLED = "installed";

    String UPDATED = "updated";
}
