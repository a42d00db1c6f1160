/*
 * Plain mutable holder for a location accuracy value and an mNtpUrl string.
 */
package e3;

public class LocationInfo {
    public double accuracy;
    public String mNtpUrl;
}
