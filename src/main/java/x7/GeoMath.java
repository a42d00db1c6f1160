package x7;

/**
 * Contains useful math formula 
 *
 */
public class GeoMath {

  // The radius of Earth for spherical approximation.
  public static final double EARTH_RADIUS = 6371009;

  /**
   * Limits an input value to the range [min, max].
   */
  public static double clamp(double input, double min, double max) {
    double output = input;
    if (output < min) {
      output = min;
    } else if (output > max) {
      output = max;
    }
    return output;
  }

  /**
   * Wraps an input value into the range [min, max).
   */
  public static double wrapInRange(double input, double min, double	max) {
    // Values already in range are returned unchanged, so min is kept and max maps to min.
    if (input >= min && input < max) {
      return input;
    } else {
      // Shifting by min lets positiveMod work on [0, width); e.g. input 190 in [-180, 180) gives
      // positiveMod(370, 360) - 180 = -170.
      return positiveMod(input - min, max - min) + min;
    }
  }

  /**
   * Returns a mercator projection of a latitude.
   */
  public static double mercatorY(double latitude)
  {
    // Latitude is in radians; at ±PI/2 the tangent diverges, so callers should clamp first.
    return Math.log(Math.tan(0.5 * latitude + Math.PI/4));
  }

  /**
   * Returns the latitude corresponding to the mercator projection.
   */
  public static double inverseMercatorY(double y) {
    return 2 * Math.atan(Math.exp(y)) - Math.PI/2;
  }

  /**
   * Haversine of an angle.
   */
  public static double havSin(double theta) {
    double s = Math.sin(theta/2);
    return s*s;
  }

  /**
   * Returns the sine of an angle from its haversine.
   */
  public static double sinFromHav(double h) {
    // Follows from sin θ = 2 sin(θ/2) cos(θ/2) with h = sin²(θ/2); valid for h in [0, 1].
    return 2 * Math.sqrt(h * (1-h));
  }

  /**
   * Returns the haversine of the central angle between two points, given
   * their latitudes and the longitude difference.
   */
  public static double havDistance(double latFrom,
                                   double latTo,
                                   double lngDiff) {
    // All arguments are in radians; the result is in [0, 1] and centralAngleFromHav turns it into
    // an angle.
    return havSin(latFrom - latTo) + havSin(lngDiff) * Math.cos(latFrom)
        * Math.cos(latTo);
  }

  /**
   * Returns sin(a + b) given the haversines of a and b.
   */
  public static double squaredChordTerm(double hp, double hq) {
    double sqrtp = Math.sqrt((1 - hp) * hp);
    double sqrtq = Math.sqrt((1 - hq) * hq);
    return (sqrtp + sqrtq - (sqrtp * hq + sqrtq * hp) * 2) * 2;
  }

  /**
   * Returns the haversine of an angle from its sine.
   */
  public static double inverseHavTerm(double x) {
    double x2 = x * x;
    // Written as x²/(1+√(1-x²)) rather than (1-√(1-x²))/2 to avoid cancellation when x is small;
    // e.g. x = 0.6 gives 0.36 / 1.8 * 0.5 = 0.1.
    return x2 / (Math.sqrt(1 - x2) + 1) * 0.5;
  }

  /**
   * Calculates the angle θ from its haversine.
   */
  public static double centralAngleFromHav(double h) {
    return 2 * Math.asin(Math.sqrt(h));
  }

  /**
   * Performs a mod calculation that always returns a positive result.
   */
  public static double positiveMod(double n, double d) {
    // Java's % keeps the sign of n; adding d and taking % again maps e.g. -30 mod 360 to 330.
    return (n%d + d)%d;
  }

  /**
   * Epsilon test for equality.
   */
  public static boolean approxEquals(double a, double b) {
    // Fixed absolute tolerance of 1e-6, so it suits radian or degree scale values, not metres.
    return Math.abs(a - b) < 0.000001;
  }
}
