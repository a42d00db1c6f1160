package mapflowinput;

/**
 * The hide animation of a map-flow card: when enabled, hiding runs it instead of removing the card.
 */
public class AnimationConfig {
    private final boolean enabled;
    private final Runnable animation;

    public AnimationConfig(boolean enabled, Runnable animation) {
        this.enabled = enabled;
        this.animation = animation;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does nothing without a Runnable; whether to run it at all is for the caller to check with
     * isEnabled.
     */
    public void start() {
        if (animation != null) {
            animation.run();
        }
    }
}
