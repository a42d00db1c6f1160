/*
 * Tests BasePresenter through a minimal subclass with empty lifecycle hooks. openWebPage starts
 * the pay web activity for a result and appends the pay task's UTM fields to the URL.
 * appendUtmParams handles URLs with and without a query. Results reach the callback, and
 * DefaultPayHost tracks the presenter it shows. The pay task is a singleton whose params carry the
 * UTM info, so tearDown sets them back to null.
 */
package o70;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.pay.AbsParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import payhost.DefaultPayHost;
import payview.PayView;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /**
     * Only the abstract hooks are stubbed, so the tests exercise BasePresenter's own logic.
     */
    private static class Presenter extends BasePresenter<PayView> {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDestroy() {
        }
    }

    @After
    public void tearDown() {
        FinPayTask.getInstance().setPayParams(null);
    }

    @Test
    public void openWebPageStartsFinPayPageWithUtmParams() {
        AbsParams params = new AbsParams();
        // The four UTM values appear in order as utmSource, utmMedium, utmCampaign and channelId
        // in the query the assertions expect.
        params.setUtmInfo(new FinPayUtmInfo("s", "m", "c", "9"));
        FinPayTask.getInstance().setPayParams(params);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Presenter presenter = new Presenter();

        presenter.openWebPage(activity, "https://h/p", 7);
        // Request code 7 passed to openWebPage comes back on the started intent. The page URL
        // travels inside a serializable model stored under the model extra key.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(FinPayWebActivity.class.getName(), started.intent.getComponent().getClassName());
        FinPayWebParams model = (FinPayWebParams) started.intent.getSerializableExtra("didipay_extra_key_model");
        assertEquals("https://h/p?utmSource=s&utmMedium=m&utmCampaign=c&channelId=9", model.url);
    }

    @Test
    public void appendUtmParamsJoinsExistingQueryAndLeavesUrlWithoutPayment() {
        Presenter presenter = new Presenter();
        // With no pay params set, the URL is returned unchanged.
        assertEquals("https://h/p", presenter.appendUtmParams("https://h/p"));
        AbsParams params = new AbsParams();
        params.setUtmInfo(new FinPayUtmInfo("s", "m", "c", "9"));
        FinPayTask.getInstance().setPayParams(params);
        assertEquals("https://h/p?a=1&utmSource=s&utmMedium=m&utmCampaign=c&channelId=9",
                presenter.appendUtmParams("https://h/p?a=1"));
        assertEquals("https://h/p?utmSource=s&utmMedium=m&utmCampaign=c&channelId=9",
                presenter.appendUtmParams("https://h/p?"));
    }

    @Test
    public void resultsReachCallbackAndHostForwardsToTopPresenter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DefaultPayHost host = new DefaultPayHost(activity);
        Presenter presenter = new Presenter();
        // showPresenter gives the presenter the host activity as its context and makes it the
        // host's current presenter.
        host.showPresenter(presenter, 1);
        assertSame(activity, presenter.getContext());
        final StringBuilder seen = new StringBuilder();
        presenter.setCallback(new PayCallback() {
            @Override
            public void onResult(BasePresenter pay, int code, Object dataObj) {
                seen.append("result ").append(code).append(' ').append(dataObj).append(';');
            }

            @Override
            public void onActivityResultFrom(BasePresenter pay, int requestCode, int resultCode, Intent data,
                    boolean skipCallback) {
                seen.append("activity ").append(requestCode).append(';');
            }
        });
        // dispatchResult reaches onResult and dispatchActivityResult reaches onActivityResultFrom,
        // in call order and with the values passed.
        presenter.dispatchResult(presenter, 2, "ok");
        presenter.dispatchActivityResult(presenter, 5, Activity.RESULT_OK, null, false);
        assertEquals("result 2 ok;activity 5;", seen.toString());
        assertSame(presenter, host.currentPresenter());
    }
}
