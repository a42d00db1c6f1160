package mapflowinput;

import tips.TipsCallback;

/**
 * Request for a map-flow card slot: the scene id, how the card shows, its animation and the
 * callback of the slot's holder.
 */
public class MapFlowInputConfig {
    private final String sceneId;
    /**
     * Both the scene id and the callback are fixed at construction.
     */
    private final TipsCallback callback;
    /**
     * Defaults to 0, the expanded station card.
     */
    private int showType;
    /**
     * null until set.
     */
    private AnimationConfig animationConfig;

    public MapFlowInputConfig(String sceneId, TipsCallback callback) {
        this.sceneId = sceneId;
        this.callback = callback;
    }

    public String getSceneId() {
        return sceneId;
    }

    public TipsCallback getCallback() {
        return callback;
    }

    /** 0 shows the station card expanded, 2 folded. */
    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public AnimationConfig getAnimationConfig() {
        return animationConfig;
    }

    public void setAnimationConfig(AnimationConfig animationConfig) {
        this.animationConfig = animationConfig;
    }
}
