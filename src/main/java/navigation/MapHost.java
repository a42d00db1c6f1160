package navigation;

import androidx.annotation.Nullable;

import com.didi.map.outer.map.DidiMap;

import mapsetting.MapSettingApi;

/**
 * The page that holds the navigation map: its map, when shown, and its map settings.
 */
public interface MapHost {

    /**
     * Null while the page shows no map, so callers must check it.
     */
    @Nullable
    DidiMap getDidiMap();

    MapSettingApi getMapSettings();
}
