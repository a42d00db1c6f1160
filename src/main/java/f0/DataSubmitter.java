/*
 * Contract for handing a byte array to a receiver under a long id, with a success flag.
 */
package f0;

public interface DataSubmitter {

    boolean submit(long id, byte[] mDisplayRouteMap);

}
