package securitycall;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

import app.rallator.SecurityCall;
import app.rallator.SecurityCallProvider;
import spi.ServiceProviderLoader;

/**
 * Places one security call at a time: the registered {@link SecurityCallProvider} builds the call;
 * the handling flag is cleared when it completes, or at once when no provider is registered.
 */
public final class SecurityCallManager {
    private static final SecurityCallManager INSTANCE = new SecurityCallManager();
    private volatile boolean handling;

    private SecurityCallManager() {
    }

    public static SecurityCallManager getInstance() {
        return INSTANCE;
    }

    public boolean isHandling() {
        return handling;
    }

    public void setHandling(boolean handling) {
        this.handling = handling;
    }

    /**
     * Never sets handling to true. It only clears it: at once when there is no provider, else when
     * the call completes.
     */
    public void handle(SecurityCallEntity entity) {
        SecurityCallProvider provider = ServiceProviderLoader.load(SecurityCallProvider.class).get();
        if (provider == null) {
            handling = false;
            return;
        }
        SecurityCall call = provider.create(entity);
        // The flag clears only when this completion callback runs, on whichever thread the call
        // uses.
        call.start(() -> handling = false);
    }
}
