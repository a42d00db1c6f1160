/*
 * Groups three empty nested interfaces that the trip presenters implement or use as their view
 * type.
 */
package s9;

public interface TripContract {

    interface NavigationView {
    }

    interface View {
    }

    interface TripListener {
    }

}
