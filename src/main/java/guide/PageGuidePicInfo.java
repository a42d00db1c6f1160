package guide;

/** A guide picture shown for a route. */
public class PageGuidePicInfo {
}
