/*
 * A map element that holds marker layers, each added from a MarkerProvider with a MarkerConfig and
 * found by provider, string key or name. Callers can replace a layer's config by key, toggle
 * enabled state or visibility for one layer or for all, remove layers by provider or name, and
 * list the keys.
 */
package x;

import com.didi.common.map.model.MarkerConfig;
import com.didi.common.map.model.MarkerProvider;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

@SuppressWarnings("unused")
public interface LayerRegistry extends Element {

	boolean add(MarkerProvider provider, MarkerConfig description) throws MapNotExistApiException;

	boolean replace(String key, MarkerConfig description) throws MapNotExistApiException;

	boolean setEnabled(String key, boolean enabled) throws MapNotExistApiException;

	boolean setProviderVisible(MarkerProvider provider, boolean visible) throws MapNotExistApiException;

	void setAllVisible(boolean visible) throws MapNotExistApiException;

	void setEnabledAll(boolean enabled) throws MapNotExistApiException;

	boolean contains(MarkerProvider provider) throws MapNotExistApiException;

	boolean containsKey(String key) throws MapNotExistApiException;

	boolean containsName(String name) throws MapNotExistApiException;

	boolean removeLayer(MarkerProvider provider) throws MapNotExistApiException;

	void removeEntry(MarkerProvider provider) throws MapNotExistApiException;

	void removeByName(String name) throws MapNotExistApiException;

	/**
	 * Takes providers alone, with no MarkerConfig for each, unlike add.
	 */
	void addAll(List<MarkerProvider> providers) throws MapNotExistApiException;

	List<String> getKeys() throws MapNotExistApiException;
}
