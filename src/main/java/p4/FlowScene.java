/*
 * Plain holder grouping a context, two page identifiers and scene info.
 */
package p4;

import android.content.Context;

public class FlowScene {
    public Context context;
    public String entrancePageId;
    public String pageId;
    public SceneInfo sceneInfo;
}
