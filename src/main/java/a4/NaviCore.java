package a4;

import android.content.Context;

import com.didi.hawiinav.core.engine.car.NaviOptions;

/**
 * What NaviController.init sets up for the engine: the provider's data and options, and the route
 * observer. Options are only taken from a valid provider.
 */
public class NaviCore {
    private NaviConfigProvider provider;
    private Context context;
    private o3.RouteObserver routeObserver;

    public void init(NaviConfigProvider provider, Context context) {
        this.provider = provider;
        // Keeps the application context rather than the caller's, so a passed Activity is not
        // held. A null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public NaviOptions getNaviOptions() {
        // Null when no provider is set or it is not valid; callers must handle null.
        return provider != null && provider.isValid() ? provider.getNaviOptions() : null;
    }

    /** The engine is configured with the provider's data. */
    public z2.DataProvider getEngineConfig() {
        return provider != null && provider.isValid() ? provider.getDataProvider() : null;
    }

    public void setRouteObserver(o3.RouteObserver observer) {
        routeObserver = observer;
    }
}
