/*
 * Holds a tip's type, an int info value, a shown flag and four tip-kind constants.
 */
package routing;

public class TipInfo {
    public static final int kTipRedLight = 3;
    public static final int kTipRest = 2;
    public static final int kTipSpeed = 4;
    public static final int kTipTollStation = 1;
    public int info;
    public boolean isShown;
    public int type;
}
