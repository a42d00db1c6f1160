package route;

/** A type the navigation contracts pass along; no members are called. */
public class CarouselItem {
}
