/*
 * Base options for an overlay: z-index, visibility and clickability fields that default to 0, true
 * and true, with setters that return this for chaining.
 */
package x;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class OverlayOptions {
	
    // The fields are public, so they can be changed without going through the setters.
    public int zIndex;
    public boolean visible;
    public boolean clickable;

    public OverlayOptions() {
    	zIndex = 0;
        visible = true;
        clickable = true;
    }
    
	public int getZIndex() {
		return this.zIndex;
	}

	public boolean isVisible() {
		return this.visible;
	}
	
	// The setters return the base type, so a chain that calls subclass setters afterwards needs a
	// cast.
	public OverlayOptions setVisible(boolean visible) {
		this.visible = visible;
		return this;
	}
	
	public OverlayOptions setClickable(boolean clickable) {
		this.clickable = clickable;
		return this;
	}
	
	public boolean isClickable() {
		return this.clickable;
	}
	
	public OverlayOptions setZIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
