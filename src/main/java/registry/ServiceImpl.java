package registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Service mark: the marked class provides the named services; spi.ServiceProviderLoader finds it. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
    /**
     * Runtime retention lets the loader read these by reflection. Empty defaults mean no services
     * and no alias.
     */
    Class<?>[] value() default {};

    String alias() default "";
}
