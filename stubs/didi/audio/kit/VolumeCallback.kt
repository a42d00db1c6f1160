// Stand-in for the audio kit SDK: the callback that receives a batch of volume levels.
package didi.audio.kit

typealias VolumeCallback = (List<Float>) -> Unit
