/*
 * Single callback that passes a float end speed to the implementer.
 */
package f0;

public interface EndSpeedListener {

    void onEndSpeed(float mEndSpeed);
}
