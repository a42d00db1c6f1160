package pagetrack;

import com.didi.sdk.business.api.PageTrackService;

/** Base of the app's page tracker; the app's subclass names the pages. */
public abstract class BasePageTracker implements PageTrackService {
}
