package mapflowinput;

import com.didi.map.element.card.parking.DepartureRecCardView;

/**
 * Told when the departure recommendation card is shown or hidden.
 */
public interface DepartureCardListener {
    /**
     * Gets the shown card view; onHide gets none.
     */
    void onShow(DepartureRecCardView card);

    void onHide();
}
