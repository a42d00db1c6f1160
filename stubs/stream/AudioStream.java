// Stand-in for the speech SDK's pull-stream contract: the engine pushes audio in, a player pulls
// chunks out with next() until isFinished().
package stream;

import lx.AudioChunk;

public interface AudioStream {
    int pushAudio(byte[] audio, int seq);

    int getStreamType();

    void onProgress(int progress);

    boolean isFinished();

    AudioChunk next();

    void onSynthesisStart(String utterance, boolean audioStarted, String tips);
}
