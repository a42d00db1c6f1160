package v60;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's config store: modules register, {@link #result} gathers values, and
 * {@link Result#commit()} hands the gathered values to every registered module. Nothing here
 * connects to the configured host.
 */
public final class ConfigStore {
    /**
     * Copy-on-write: a module registered during a commit is not reached by that commit.
     */
    public static final List<ConfigModule> modules = new CopyOnWriteArrayList<>();
    public static final Result result = new Result();

    private ConfigStore() {
    }

    public static void register(ConfigModule module) {
        modules.add(module);
    }

    /** Values waiting for the next commit. */
    public static final class Result {
        /**
         * ConcurrentHashMap rejects null, so host(null) throws NullPointerException.
         */
        private final Map<String, Object> pending = new ConcurrentHashMap<>();

        private Result set(String key, Object value) {
            // A repeated key keeps the last value.
            pending.put(key, value);
            return this;
        }

        public Result verbose(boolean on) {
            return set("verbose", on);
        }

        public Result keepAlive(boolean on) {
            return set("keepAlive", on);
        }

        public Result strict(boolean on) {
            return set("strict", on);
        }

        public Result secure(boolean on) {
            return set("secure", on);
        }

        public Result host(String host) {
            return set("host", host);
        }

        public Result retries(int count) {
            return set("retries", count);
        }

        public void commit() {
            // pending is not cleared, so each commit hands on every value set so far; a module
            // with no values still gets an empty map.
            for (ConfigModule module : modules) {
                module.onCommit(pending);
            }
        }
    }
}
