/*
 * Shared registry that finds implementations of the service interfaces through the provider loader
 * and hands them out. Request code and download providers are resolved in the constructor. The
 * download provider falls back to a logging stub, so the constructor never leaves it null. Service
 * control, permission and factory providers are resolved on the first getter call and cached. Each
 * lookup keeps the last implementation the loader yields.
 */
package b6;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.util.Iterator;

/**
 * Spi接口提供者管理--查找实现类
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ServiceHub {

    public static final String TAG = "SpiLoader";
    public RequestCodeProvider requestCodeProvider;
    public DownloadProvider downloadProvider;
    public ServiceControl serviceControl;
    public PermissionHandler permissionHandler;
    public ServiceFactory serviceFactory;

    public ServiceHub() {

        // With several registered providers, each loop overwrites the field, so the last one wins.
        Iterator<RequestCodeProvider> requestCode = loader.ProviderLoader.load(RequestCodeProvider.class).iterator();
        while (requestCode.hasNext()) {
            requestCodeProvider = requestCode.next();
        }

        Iterator<DownloadProvider> downloads = loader.ProviderLoader.load(DownloadProvider.class).iterator();
        while (downloads.hasNext()) {
            downloadProvider = downloads.next();
        }

        // The stub keeps callers working without a registered provider: downloadRes only logs, and
        // isDownLoad logs and returns true.
        if (null == downloadProvider) {
            downloadProvider = new DownloadProvider() {
                @Override
                public void downloadRes(Context context, download.DownloadCallback downloadCallback) {
                    log.Logger.getInstance().log(TAG, "downloadRes error mWakeupResDownloadProvider is deafult");
                }

                @Override
                public boolean isDownLoad(Context context) {
                    log.Logger.getInstance().log(TAG, "isDownLoad error mWakeupResDownloadProvider is deafult");
                    return true;
                }
            };
        }
    }

    public static final class Holder {
        /**
         * Built when Holder is first initialized, which runs all the constructor's loader lookups
         * at that moment.
         */
        public static ServiceHub INSTANCE = new ServiceHub();

        public static ServiceHub getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static ServiceHub getInstance() {
        return Holder.getInstance();
    }

    public DownloadProvider getDownloadProvider() {
        return downloadProvider;
    }

    public int getRequestCode() {
        if (requestCodeProvider != null) {
            return requestCodeProvider.getRequestCode();
        }
        // -1 means no RequestCodeProvider was registered.
        return -1;
    }

    public ServiceControl getServiceControl() {
        // If the loader yields nothing, the field stays null and the lookup runs again on the next
        // call.
        if (serviceControl == null) {
            Iterator<ServiceControl> spiItr = loader.ProviderLoader.load(ServiceControl.class).iterator();
            while (spiItr.hasNext()) {
                serviceControl = spiItr.next();
            }
        }
        return serviceControl;
    }

    public PermissionHandler getPermissionHandler() {
        // Same lazy lookup as getServiceControl; it returns null when no handler is registered.
        if (permissionHandler == null) {
            Iterator<PermissionHandler> spiItr = loader.ProviderLoader.load(PermissionHandler.class).iterator();
            while (spiItr.hasNext()) {
                permissionHandler = spiItr.next();
            }
        }
        return permissionHandler;
    }

    public ServiceFactory getServiceFactory() {
        // Same lazy lookup; callers get null when no factory is registered.
        if (serviceFactory == null) {
            Iterator<ServiceFactory> spiItr = loader.ProviderLoader.load(ServiceFactory.class).iterator();
            while (spiItr.hasNext()) {
                serviceFactory = spiItr.next();
            }
        }
        return serviceFactory;
    }
}
