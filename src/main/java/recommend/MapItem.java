package recommend;

/**
 * An item laid out on the map by its screen box (x, y, width, height, px); its label may sit left
 * (direction 0) or right (1) of its point. Items order by x.
 */
public interface MapItem extends Comparable<MapItem> {
    double getX();

    double getY();

    float getWidth();

    float getHeight();

    int getDirection();

    /** Sets the direction and redraws at once. */
    void setDirection(int direction);

    /** Sets the direction; apply() redraws. */
    void applyDirection(int direction);

    /**
     * This redraws once after any number of applyDirection calls, so batched changes draw a single
     * time.
     */
    void apply();
}
