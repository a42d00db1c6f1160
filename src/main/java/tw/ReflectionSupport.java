/*
 * Groups small public holder types around reflective argument matching. The static matches method
 * decides whether an argument array fits a parameter type array, checking the counts first and
 * then each position in turn. It keeps no state and does not read the shared entries set.
 * Unavailable rejects every construction and invocation. Link, FrameRecord, ClassInfo and Counters
 * are plain data holders with public fields.
 */
package tw;

import java.lang.invoke.MethodType;
import java.util.HashSet;
import java.util.Set;

public class ReflectionSupport {

    public static final Set<String> entries = new HashSet<>();

    /**
     * Returns true only when the lengths agree and every argument fits its parameter. For example,
     * params {int.class, String.class} with args {7, null} gives true. Args {7L, "x"} gives false,
     * because a Long is not an Integer.
     */
    public static boolean matches(Class<?>[] params, Object[] args) {
        // A length mismatch fails before any element is inspected, so the loop never indexes past
        // either array.
        if (params.length != args.length) return false;
        for (int i = 0; i < params.length; i++) {
            // A primitive parameter needs exactly its own wrapper class, with no widening, so an
            // Integer for a long parameter fails. A null argument also fails here, because
            // instanceof is false for null.
            if (params[i].isPrimitive()) {
                Class<?> p = params[i];
                if (p == int.class && !(args[i] instanceof Integer)) return false;
                if (p == boolean.class && !(args[i] instanceof Boolean)) return false;
                if (p == char.class && !(args[i] instanceof Character)) return false;
                if (p == byte.class && !(args[i] instanceof Byte)) return false;
                if (p == short.class && !(args[i] instanceof Short)) return false;
                if (p == long.class && !(args[i] instanceof Long)) return false;
                if (p == float.class && !(args[i] instanceof Float)) return false;
                if (p == double.class && !(args[i] instanceof Double)) return false;
            } else {
                // A reference parameter accepts null, and otherwise accepts any instance of the
                // parameter class or its subtypes.
                if (args[i] != null && !params[i].isInstance(args[i])) return false;
            }
        }
        return true;
    }

    // 空壳类：构造函数和 invoke 都直接抛出 IllegalStateException。
    public static class Unavailable {
        /**
         * Because it takes varargs, this constructor accepts an argument list of any length and
         * type.
         */
        public Unavailable(Object... args) {
            throw new IllegalStateException("Failed to new a instance");
        }

        public static Object invoke(Object... args) {
            throw new IllegalStateException("Failed to invoke the method");
        }
    }

    public static class Link {
        public final int hash;
        public final long stamp;
        public MethodType type;
        /**
         * Being final and initialised to null, this field is null in every Link.
         */
        public final MethodType cached = null;
        public Link next;

        /**
         * Hash and stamp are final, so every Link built here keeps both at zero. The next field
         * links instances into a singly linked chain.
         */
        public Link() {
            this.hash = 0;
            this.stamp = 0L;
        }
    }

    public static class Base {
        public boolean active;
    }

    /**
     * Inherits the active flag from Base alongside its own public fields.
     */
    public static final class FrameRecord extends Base {
        public ClassInfo info;
        public Object[] args;
        public long sequence;
        public ClassInfo linkedInfo;
        public int depth;
    }

    /**
     * Every field is transient, so default Java serialization would skip all of them.
     */
    public static final class ClassInfo {
        public transient short kind;
        public transient int slot;
        public transient long stamp;
        public transient long checksum;
        public transient Object result;
        public transient int order;
        public transient short tag;
        public transient int modifiers;
        public transient Object owner;
        public transient Class<?> type;
        public transient int offset;
        public transient int flags;
        public transient int capacity;
        public transient int line;
        public transient Object[] items;
        public transient Class<?> declaring;
        public transient int version;
        /**
         * Volatile makes each write to state visible to other threads that read it.
         */
        public transient volatile int state;
        public transient long bits;
        public transient int mark;
        public transient int index;
        public transient String label;
        public transient ClassLoader loader;
        public transient Object value;
        public transient int length;
        public transient int position;
    }

    public static class Counters {
        public int primary;
        public int limit;
        public static int hitCount;
        public static int missCount;
        public static void reset() { }
        public static void clear() { }
    }

}
