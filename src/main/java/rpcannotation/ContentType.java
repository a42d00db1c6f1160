package rpcannotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The content type of an RPC method's request body. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentType {
    /**
     * It has no default, so every use must name the content type.
     */
    String contentType();
}
