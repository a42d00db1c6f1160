package o4;

/** A traffic event icon placed along the road-condition bar (type only). */
public class TrafficIcon {
}
