/*
 * Source-retained annotation whose string constants name the frameworks a model can be built on.
 */
package model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Model's used framework
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ModelFramework {
    String DNCNN = "DNCNN";
    String TENSORFLOW = "TensorFlow";
}
