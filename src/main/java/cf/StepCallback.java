/*
 * A keyed receiver for the mirror setting and the session result.
 */
package cf;

public interface StepCallback extends af.KeyedComponent {
    void setMirror(boolean isMirror);

    void onSessionResult(SessionResult result);

}
