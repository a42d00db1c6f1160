/*
 * Single callback that passes one boolean switch value.
 */
package f0;

public interface SwitchListener {

    void onSwitch(boolean switchValue);
}
