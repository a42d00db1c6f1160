/*
 * A common contract for items drawn on a map: identity, z-order, visibility, clickability, removal
 * and an arbitrary tag. Every method except getTag declares MapNotExistApiException.
 */
package x;

import com.didi.common.map.model.throwable.MapNotExistApiException;

@SuppressWarnings("unused")
public interface Element {
    String getId() throws MapNotExistApiException;
    int getZIndex() throws MapNotExistApiException;
    Object getTag();
    boolean isClickable() throws MapNotExistApiException;
    boolean isVisible() throws MapNotExistApiException;
    void remove() throws MapNotExistApiException;
    void setVisible(boolean visible) throws MapNotExistApiException;
    void setZIndex(int zIndex) throws MapNotExistApiException;
}
