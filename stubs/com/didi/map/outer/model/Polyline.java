// Stand-in for the maker's map SDK (com.didi.map.outer.model.Polyline): a line the map holds until
// removed (not drawn here).
package com.didi.map.outer.model;

import java.util.Collection;

public class Polyline {
    private final Collection<Polyline> owner;
    private final PolylineOptions options;
    private boolean visible = true;

    public Polyline(Collection<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
