/*
 * Groups a validity flag with a matched position and its route.
 */
package navmap;

public class RouteMatchState {

    public boolean valid;
    public navdata.MatchedPosition position;
    public navdata.RouteData route;

}
