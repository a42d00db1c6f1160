package sensor;

/** Told each batch of raw GNSS measurements, as text for the fusion engine. */
public interface GnssMeasurementsListener {
    /**
     * Called once per batch; eventArgs holds the whole batch as one text.
     */
    void onEvent(String eventArgs);
}
