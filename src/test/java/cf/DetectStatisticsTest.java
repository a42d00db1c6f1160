/*
 * Checks how DetectStatistics counts face result codes and reports them. init starts a run, and
 * onFaceResult and onFallback gather counts during it. report sends one summary to the BuryPoint
 * passed to init, and later reports in the same run are dropped. The second test checks that
 * BaseDetector reads its preview size from the listener's card layout and forwards results to that
 * listener.
 */
package cf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DetectListener;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ye.ResultCode;

public class DetectStatisticsTest {

    /**
     * Replaces the tracking call with a recorder, so each report becomes one string of error code,
     * status, no-face count, multiple-faces count and recovered count.
     */
    static class Reports extends BuryPoint {
        final List<String> sent = new ArrayList<>();

        Reports() {
            super(new BuryPoint.Builder());
        }

        @Override
        public void trackDetectResult(int errorCode, String errorMsg, int detectType, long begin, long end,
                                      RandomPositionParam position, Map<String, Integer> counts, String recStatus,
                                      int fallbackCode, int noFace, int multipleFaces, int recovered) {
            sent.add(errorCode + "/" + recStatus + "/" + counts.get("noFaceCount") + "/"
                    + counts.get("multipleFacesCount") + "/" + recovered);
        }
    }

    @Test
    public void codesAreCountedAndOneReportPerRun() {
        DetectStatistics stats = new DetectStatistics();
        Reports reports = new Reports();
        stats.init(1, true, null, reports);
        // Three codes of 0 are counted under 0 and one under 18. Count 20 is also 1, although 20
        // is never passed, so one of the other codes is counted under 20.
        for (int code : new int[]{0, 0, 18, 0, -1, 25, -7}) {
            stats.onFaceResult(code);
        }
        assertEquals(3, stats.getCount(0));
        assertEquals(1, stats.getCount(18));
        assertEquals(1, stats.getCount(20));

        // The cancel report goes out with status "interrupt" and the gathered counts. The success
        // report that follows is dropped, leaving exactly one entry.
        stats.report(ResultCode.USER_CANCEL, null);
        stats.report(ResultCode.SUCCESS, null);
        assertEquals(List.of(ResultCode.USER_CANCEL.code + "/interrupt/3/1/1"), reports.sent);

        // Calling init again with the same recorder starts a new run. The counts are zero, and the
        // fallback run reports status "fallback", stored as the second entry.
        stats.init(1, true, null, reports);
        stats.onFallback(19);
        stats.report(ResultCode.SUCCESS, null);
        assertEquals("1/fallback/0/0/0", reports.sent.get(1));
    }

    @Test
    public void detectorPreviewFollowsCardLayout() {
        // Lifecycle methods are left empty because only preview sizing and result forwarding are
        // tested.
        BaseDetector detector = new BaseDetector() {
            @Override
            public void initialize() {
            }

            @Override
            public void destroy() {
            }
        };
        final GuideResponseResult.Card card = new GuideResponseResult.Card();
        final List<Integer> events = new ArrayList<>();
        detector.setDetectListener(new DetectListener() {
            @Override
            public void onDetectEvent(ye.DetectResult result, JSONObject data) {
                events.add(result.code);
            }

            @Override
            public GuideResponseResult.Card getCardConfig() {
                return card;
            }
        });
        // A card that is not vertical gives a 1280 by 720 preview. Changing the same card object
        // afterwards changes the answer, so the config is read on each call.
        assertArrayEquals(new int[]{1280, 720}, detector.getPreviewSize());
        card.vertical = true;
        assertArrayEquals(new int[]{640, 480}, detector.getPreviewSize());
        // notifyResult passes the result to the listener, which records its code.
        detector.notifyResult(new ye.DetectResult(3), null);
        assertEquals(List.of(3), events);
    }
}
