/*
 * Groups the small interfaces that connect recording stages: processors that are started and
 * stopped, byte writers, file stores that hand out a temporary file and track a current one, store
 * readiness listeners, and a PCM source and sink pair plus a registry for PCM consumers.
 */
package ig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface FileStoreContracts {

    public interface ByteWriter {

        void write(byte[] data, int size);

    }

    public interface Processor {

        void start();

        void stop();

        boolean isStarted();

    }

    /**
     * Extends FileConsumer, so a store can also be handed a file through consume.
     */
    public interface FileStore extends FileConsumer {

        @Nullable
        File getCurrentFile();

        void setCurrentFile(File file);

        @NonNull
        File getTempFile();

        boolean isValidFile(@Nullable File file);

    }

    public interface FileConsumer {

        void consume(File file);

    }

    public interface FileStoreProvider {

        void provideWriter(ByteWriter writer);

    }

    public interface ErrorListenerSetter {

        void setErrorCallback(AudioRecorder.ErrorCallback callback);
    }

    public interface FileStoreListener {

        void onFileStoreReady(FileStore fileStore);

        void onFileStoreFailed();

    }

    /**
     * The sink side has a setter for its source, so a source and its sink can each hold a
     * reference to the other.
     */
    public interface Pcm16kSource {

        void bindSink(Pcm16kSink sink);

        void unbindSink(Pcm16kSink sink);

    }

    public interface Pcm16kSink {

        void setPcm16kProvider(Pcm16kSource source); //数据提供者

        void onPcm16kFeed(byte[] data, int size);

    }

    public interface PcmListenerRegistry {

        void addListener(PcmConsumer consumer);

        void removeListener(PcmConsumer consumer);

    }

    public interface PcmConsumer {

        void onPcm(byte[] data, int size);

    }

}
