package q60;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/** The interceptors a call has passed through, innermost last. */
public class TraceTree {
    private final List<Interceptor> path = new ArrayList<>();

    public synchronized void add(Interceptor interceptor) {
        path.add(interceptor);
    }

    /** Leaves the innermost interceptor. */
    public synchronized void remove() {
        // An unmatched remove() on an empty path does nothing instead of throwing.
        if (!path.isEmpty()) {
            path.remove(path.size() - 1);
        }
    }
}
