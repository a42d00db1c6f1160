package mapflowinput;

import android.view.View;

/**
 * One map-flow scene and the card view bound to it, if any.
 */
public class SceneModel {
    private final String sceneId;
    /**
     * null until a card view is bound; setView may replace or clear it.
     */
    private View view;

    public SceneModel(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
