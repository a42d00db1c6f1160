package g7;

/** A type the navigation contracts pass along; no members are called. */
public interface NaviStatusListener {
}
