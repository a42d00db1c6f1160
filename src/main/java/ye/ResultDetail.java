package ye;

/** Details that go with a {@code tf.ResultInfo} in {@code if_.RecorderCallbacks#onResult}. */
public class ResultDetail {
}
