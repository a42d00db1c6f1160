// Stand-in for the maker's AoE model loader: only the load callback type callers implement.
package aoeloader;

public final class ModelLoader {
    private ModelLoader() {
    }

    public interface LoadCallback {
        void onLoaded(boolean isSuccess);
    }
}
