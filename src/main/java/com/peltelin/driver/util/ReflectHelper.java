package com.peltelin.driver.util;

import java.lang.reflect.Method;

/**
 * Reads a value through a no-argument method found by name on the object's class or its parents.
 */
public class ReflectHelper {
    /**
     * A null target throws NullPointerException.
     */
    public static Object getValue(Object target, String methodName) throws Exception {
        Class<?> c = target.getClass();
        // Walks up to Object. The nearest declaration wins, so an override hides the parent's
        // method.
        while (c != null) {
            try {
                Method m = c.getDeclaredMethod(methodName);
                m.setAccessible(true);
                // An exception thrown by the method comes out wrapped in
                // InvocationTargetException.
                return m.invoke(target);
            } catch (NoSuchMethodException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
