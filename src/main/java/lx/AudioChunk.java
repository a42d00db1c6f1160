/*
 * Plain holder for one synthesized audio piece, its index and error details.
 */
package lx;

public class AudioChunk {

    public byte[] audioData;

    public int progress;

    public int errorNumber;

    public String errorMessage;

    public int index;

    public String serialNumber;

    public int totalLength;
    
}
