/*
 * Callback interface that hands one CarMatcher.MatchResult to its implementer.
 */
package navmap;

public interface MatchResultListener {

    /**
     * @param matchResult  引擎算出的匹配结果
     */
    void onMatchResult(com.didi.hawiinav.core.engine.car.CarMatcher.MatchResult matchResult);

}
