package gnss;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bounded history of entries, created lazily through the holder class.
 */
public class ShadeResults {
    public List<ShadeIdentifyResult> results = new ArrayList<>();
    /**
     * Defaults to 1, so only the latest entry is kept unless raised.
     */
    public int maxSize = 1;

    public static class Holder {
        public static final ShadeResults INSTANCE = new ShadeResults();

        public static ShadeResults get() {
            return INSTANCE;
        }
    }

    public static ShadeResults getInstance() {
        return Holder.get();
    }

    public void clear() {
        this.results.clear();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    // Keeps at most maxSize entries, dropping the oldest first
    public void add(ShadeIdentifyResult callbacks) {
        // Removes entries until there is room, also after maxSize was shrunk; a maxSize of 0 or
        // less still keeps the latest entry.
        while (!this.results.isEmpty() && this.results.size() >= this.maxSize) {
            this.results.remove(0);
        }
        this.results.add(callbacks);
    }

    public List<ShadeIdentifyResult> getResults() {
        // Returns a copy, so callers cannot change the stored list.
        return new ArrayList<>(this.results);
    }
}
