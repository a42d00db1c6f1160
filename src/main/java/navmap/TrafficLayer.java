/*
 * Declares the traffic overlay contract: showing or hiding traffic, labels and bubbles, replacing,
 * adding or clearing navdata.TrafficItem entries, swapping single traffic markers, and releasing
 * resources in onDestroy.
 */
package navmap;

import java.util.List;

public interface TrafficLayer {

    static final int DAY = 0;
    static final int NIGHT = 1;

    void setTrafficVisible(boolean isVisible);

    void setTrafficItems(List<navdata.TrafficItem> trItems);

    void setTrafficEnabled(boolean isEnabled);

    void setTrafficLabelVisible(boolean isVisible);

    void addTrafficItem(navdata.TrafficItem trItem);

    void clearTrafficItems();

    void hideAllTraffic();

    void setBubbleVisible(boolean isVisible);

    void removeTrafficMarker(com.didi.map.outer.model.MapMarker old);

    void showTrafficMarker(com.didi.map.outer.model.MapMarker tmp);

    /**
     * 资源销毁
     */
    void onDestroy();

}
