/*
 * Keeps one scene model and one input config per scene id, and binds them to two card views that
 * are created on demand. A caller first gets a card through getStationCard or getDepartureCard.
 * Then createScene stores the config and attaches that card to the scene model. hide either starts
 * the config's animation or calls removeView. removeView clears the card, drops its map entries
 * and nulls the field. updateVisibility passes shown and hidden events to the cards and to the
 * departure listener.
 */
package p4;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.view.StationCardParentView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mapflowinput.AnimationConfig;
import mapflowinput.MapFlowInputConfig;

public class MapFlowViewManager {
    public Map<String, mapflowinput.SceneModel> scenes = new HashMap<>();
    public Map<String, MapFlowInputConfig> configs = new HashMap<>();
    public StationCardParentView stationCard;
    public DepartureRecCardView departureCard;
    /**
     * Created on the first getInstance call; the public constructor still allows separate
     * instances with their own maps.
     */
    public static MapFlowViewManager instance;
    public mapflowinput.DepartureCardListener listener;

    public MapFlowViewManager() {
    }

    public static MapFlowViewManager getInstance() {
        if (instance == null) {
            instance = new MapFlowViewManager();
        }

        return instance;
    }

    /**
     * True only when a station card exists, reports itself visible, and the station config's
     * animation config is enabled; false until createScene has stored a station config.
     */
    public boolean isStationEntranceShown() {
        boolean enabled = this.isEnabled("station_entrance_type");
        return this.stationCard != null && this.stationCard.isCardVisible() && enabled;
    }

    /**
     * The config always replaces any earlier one for its id, while the scene model is built once
     * per id and reused. A card is attached only if its getter ran beforehand; for the station
     * scene only show types 0 and 2 attach it, so show type 1 returns the model without a view.
     */
    public mapflowinput.SceneModel createScene(MapFlowInputConfig config) {
        this.configs.put(config.getSceneId(), config);
        if (!this.scenes.containsKey(config.getSceneId())) {
            mapflowinput.SceneModel model = new mapflowinput.SceneModel(config.getSceneId());
            this.scenes.put(config.getSceneId(), model);
        }

        mapflowinput.SceneModel m = this.scenes.get(config.getSceneId());
        // The departure scene is checked first and returns early, so the station branch below
        // never runs for it.
        if ("departure_rec_type".equals(config.getSceneId()) && this.departureCard != null) {
            this.departureCard.setMapFlowInputConfig(config);
            m.setView(this.departureCard);
            return m;
        }

        if ("station_entrance_type".equals(config.getSceneId()) && this.stationCard != null) {
            if (config.getShowType() == 0) {
                this.stationCard.updateState(0, true);
                this.stationCard.setMapFlowInputConfig(config);
                m.setView(this.stationCard);
            } else if (2 == config.getShowType()) {
                this.stationCard.updateState(2, false);
                this.stationCard.setMapFlowInputConfig(config);
                m.setView(this.stationCard);
            }
        }

        return m;
    }

    /**
     * Animation and map entries are cleared only when the card exists, but the field is always
     * nulled so the next getter builds a fresh card; other ids do nothing.
     */
    public void removeView(String sceneId) {
        switch (sceneId) {
            case "station_entrance_type":
                if (this.stationCard != null) {
                    this.stationCard.clearAnimation();
                    this.removeFromMaps("station_entrance_type");
                }

                this.stationCard = null;
                break;
            case "departure_rec_type":
                if (this.departureCard != null) {
                    this.departureCard.clearAnimation();
                    this.removeFromMaps("departure_rec_type");
                }

                this.departureCard = null;
        }

    }

    /**
     * With no stored config, or with an animation config that is missing or disabled, the view is
     * removed at once; an enabled animation is started instead and the view and maps stay in
     * place.
     */
    public void hide(String sceneId) {
        MapFlowInputConfig config = this.getConfig(sceneId);
        if (config != null) {
            AnimationConfig animationConfig = config.getAnimationConfig();
            if (animationConfig != null && animationConfig.isEnabled()) {
                animationConfig.start();
            } else {
                this.removeView(sceneId);
            }
        } else {
            this.removeView(sceneId);
        }

    }

    /**
     * Scans each key set and stops right after the matching remove, because continuing a HashMap
     * iterator after a direct remove would throw ConcurrentModificationException.
     */
    public final void removeFromMaps(String sceneId) {
        Iterator<String> iterator;
        String key;
        if (this.scenes != null) {
            iterator = this.scenes.keySet().iterator();

            while (iterator.hasNext()) {
                key = iterator.next();
                if (sceneId.equals(key)) {
                    this.scenes.remove(key);
                    break;
                }
            }
        }

        if (this.configs != null) {
            iterator = this.configs.keySet().iterator();

            while (iterator.hasNext()) {
                key = iterator.next();
                if (sceneId.equals(key)) {
                    this.configs.remove(key);
                    break;
                }
            }
        }

    }

    /**
     * Later calls ignore the context and return the same card until removeView clears it.
     */
    public StationCardParentView getStationCard(Context context) {
        if (this.stationCard == null) {
            this.stationCard = new StationCardParentView(context);
        }
        return this.stationCard;
    }

    public void setListener(mapflowinput.DepartureCardListener listener) {
        this.listener = listener;
    }

    public DepartureRecCardView getDepartureCard(Context context) {
        if (this.departureCard == null) {
            this.departureCard = new DepartureRecCardView(context);
        }
        return this.departureCard;
    }

    /**
     * Despite its name, reports the scene's animation-config flag; false when no config or no
     * animation config is stored.
     */
    public boolean isEnabled(String sceneId) {
        MapFlowInputConfig config = this.getConfig(sceneId);
        return config != null && config.getAnimationConfig() != null ? config.getAnimationConfig().isEnabled() : false;
    }

    /**
     * For the station scene, only a true flag with an existing card has any effect. For the
     * departure scene, nothing happens without a listener, and onShow may receive a null card.
     */
    public void updateVisibility(String sceneId, boolean isEnabled) {
        switch (sceneId) {
            case "station_entrance_type":
                if (isEnabled && this.stationCard != null) {
                    this.stationCard.onShown();
                }
                break;
            case "departure_rec_type":
                if (!isEnabled) {
                    if (this.listener != null) {
                        this.listener.onHide();
                        if (this.departureCard != null) {
                            this.departureCard.onHidden();
                        }
                    }
                } else if (this.listener != null) {
                    this.listener.onShow(this.departureCard);
                    if (this.departureCard != null) {
                        this.departureCard.onShown();
                    }
                }
        }

    }

    /**
     * Each call nulls its card field even when no card was built.
     */
    public void removeAllViews() {
        this.removeView("departure_rec_type");
        this.removeView("station_entrance_type");
    }

    /**
     * Returns an empty string when no station card exists.
     */
    public String getBubbleText() {
        return this.stationCard != null ? this.stationCard.getBubbleText() : "";
    }

    /**
     * Each hide may start an animation instead of removing its view.
     */
    public void dismissAll() {
        this.hide("station_entrance_type");
        this.hide("departure_rec_type");
    }

    /**
     * Null for unknown ids and after removeFromMaps has run for that id.
     */
    public MapFlowInputConfig getConfig(String sceneId) {
        return this.configs.get(sceneId);
    }
}
