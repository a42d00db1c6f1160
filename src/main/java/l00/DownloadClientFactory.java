/*
 * Supplies DownloadClient objects backed by a DownloadEngine. Each create call builds a new
 * EngineDownloadClient, which builds its own engine with a fresh DbHelper from the stored context
 * and forwards every interface method to that engine.
 */
package l00;

import android.content.Context;

import com.didichuxing.download.greendao.DbHelper;

import java.io.File;

import engine.DownloadEngine;
import n00.DownloadRequest;

public class DownloadClientFactory implements ClientFactory{

    public Context context;

    public DownloadClientFactory(Context context) {
        this.context = context;
    }

    @Override
    public DownloadClient create() {
        return new EngineDownloadClient(this.context);
    }

    /**
     * Inner, non-static class, so each instance also holds a reference to the factory that made
     * it.
     */
    public class EngineDownloadClient implements DownloadClient {

        public DownloadEngine engine;

        /**
         * The context passed in, not the factory's field, configures both the engine and its
         * DbHelper.
         */
        public EngineDownloadClient(Context context) {
            this.engine = new DownloadEngine.Builder()
                    .setContext(context).setDbHelper(new DbHelper(context)).build();
        }

        @Override
        public File getFile(String url) {
            return engine.getFile(url);
        }

        @Override
        public void cancelAll() {
            engine.cancelAll();
        }

        @Override
        public void enqueue(DownloadRequest request) {
            engine.enqueue(request);
        }

        @Override
        public void release() {
            engine.release();
        }
    }
}
