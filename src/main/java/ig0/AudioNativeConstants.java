/*
 * Names the native libraries used by the audio code and sets the length of the cycle buffer, in a
 * constant-only interface.
 */
package ig0;

public interface AudioNativeConstants {
    /**
     * native so名称
     */
    String localNativeName = "DDLocalOfflineAsr";
    String localNativeALG = "DDLocalALG";
    String localNativeCom = "DDLocalCompression";
    String localNativeWAKE = "DDLocalWAKE";
    String localNativeDNN = "DDLocalDnnVAD";
    String localCShared = "c++_shared";
    /**
     * 循环缓冲区数据
     */
    int cycleBufferLength = 32000;
}
