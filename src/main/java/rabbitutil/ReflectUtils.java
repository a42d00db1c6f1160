package rabbitutil;

import java.lang.reflect.Field;

/** Field access by reflection. */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** Sets the named field, declared on the object's class or a superclass, even when final or private. */
    public static void setField(String name, Object target, Object value) {
        // The search walks up from the runtime class, so a field in a subclass hides a same-named
        // one in a superclass.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // This is reached only when no class in the chain declares the field.
        throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
    }
}
