// Stand-in for the maker's map SDK (com.didi.map.base.bubble.BubbleManager): keeps the map's bubbles
// and bitmap loaders; the engine that draws them is not here.
package com.didi.map.base.bubble;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BubbleManager {
    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BitmapLoader> loaders = new HashMap<>();

    /** Gives the images a bubble's resource paths name. */
    public interface BitmapLoader {
    }

    /** Bubbles collide with others of their own type. */
    public static int getCollisionType(int bubbleType) {
        return bubbleType;
    }

    public void registerBitmapLoader(String name, BitmapLoader loader) {
        loaders.put(name, loader);
    }

    public void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

    public void addBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public void updateBubble(Bubble bubble) {
        bubbles.put(bubble.getId(), bubble);
    }

    public void removeBubble(long id) {
        bubbles.remove(id);
    }

    public Collection<Bubble> getBubbles() {
        return bubbles.values();
    }
}
