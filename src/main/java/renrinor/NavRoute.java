package renrinor;

/** A route as the nav engine hands it out. */
public class NavRoute {
}
