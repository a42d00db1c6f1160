package reflection;

import java.lang.reflect.Field;

/** Reflection helpers. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * The value of a static field of the named class (cls when the name does not load), or null
     * when there is no such field.
     */
    public static Object getFieldValue(String className, Class<?> cls, String fieldName) {
        try {
            Class<?> target;
            try {
                target = Class.forName(className);
            } catch (ClassNotFoundException e) {
                // A name that does not load falls back to cls, and the field is then looked up
                // there.
                target = cls;
            }
            Field field = target.getDeclaredField(fieldName);
            field.setAccessible(true);
            // A null receiver reads a static field. An instance field, or any other failure,
            // yields null just like a missing field.
            return field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
