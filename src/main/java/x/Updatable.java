/*
 * A map component with a single update call that may throw MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Updatable extends MapComponent {
	void update() throws MapNotExistApiException;
}
