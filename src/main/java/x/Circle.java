/*
 * A map element whose radius can be changed after creation.
 */
package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Circle extends Element {
    void setRadius(float radius) throws MapNotExistApiException;
}
