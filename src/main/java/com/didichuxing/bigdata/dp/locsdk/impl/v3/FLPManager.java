/*
 * Connects a fused location provider to GPS, Bluetooth, business-state and network-location
 * inputs, and fans its location output out to registered listeners. The first addListener starts
 * all inputs and the removal that empties the listener set stops them, so setContext has to run
 * before the first listener is added or startProviders returns without starting anything. Location
 * callbacks from the provider are re-posted to the main thread before dispatch, session fixes are
 * handled on the location thread where a network request is built and sent, and the results reach
 * the session on the network thread. The provider and manager fields are shared across these
 * threads and nulled on stop, so every handler checks them for null before use.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.ddtaxi.common.tracesdk.TraceConfigHelper;
import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.UgcLogUploadManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.check.LocationStabilityCheckManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import flp.FlpLocationListener;
import flp.FlpLogListener;
import flp.FlpProvider;
import flp.FlpSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton that also registers itself as a business-state listener while the providers run, and
 * drops that registration on stop.
 */
public class FLPManager implements BizStateListener {

    /**
     * Receives fused, D-format and raw location results; the dispatch methods below call these on
     * the main thread.
     */
    public interface FLPListener {

        void onFlpLocation(FLPLocation flpLocation);

        void onDLocation(DLocation dLocation);

        void onStatusChanged(int status);

        void onLocationChanged(Location location);
    }

    public static final int TUNNEL_UNKNOWN = -1;

    public static final int TUNNEL_EXIT = 0;

    public static final int TUNNEL_READY = 1;

    public static final int TUNNEL_IN = 2;

    /**
     * The holder class is loaded only on the first getInstance call, and JVM class initialization
     * builds the single instance once, even when several threads call at the same time.
     */
    public static class InstanceHolder {
        public static final FLPManager INSTANCE = new FLPManager();

        private InstanceHolder() {}
    }

    public FlpProvider flpProvider;

    public GpsManager gpsManager;

    public BluetoothTransferManager bluetoothManager;

    /**
     * A copy-on-write set lets the dispatch loops iterate a snapshot, so a listener can remove
     * itself during a callback without a ConcurrentModificationException, and the same listener
     * cannot be registered twice.
     */
    public CopyOnWriteArraySet<FLPListener> listeners;
    /**
     * Previous GPS fix, kept only to measure the gap between consecutive fixes for the permission
     * refresh in gpsListener.
     */
    public OSLocationWrapper lastLocation = null;
    /**
     * Written on the location thread for each session fix and read later on the network thread
     * when net results are handed to the session.
     */
    public long sessionTimestamp;
    /**
     * Time of the latest network request, stamped onto every NetLocation built from its response.
     */
    public long requestTimestamp;
    /**
     * Stays null until the provider reports session info, and no network results or status are
     * forwarded before that.
     */
    public FlpSession.SessionInfo sessionInfo;
    /**
     * Holds -1 until the first business-state change; it becomes Integer.MIN_VALUE when the state
     * has no mapping in stateToCode.
     */
    public static int mDriverState = -1;
    public static String mOrderId = "";
    public Context context;

    public static FLPManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FLPManager() {
        listeners = new CopyOnWriteArraySet<>();
    }

    public static String getOrderId() {
        return mOrderId;
    }

    public static String getDriverStateString() {
        return String.valueOf(mDriverState);
    }

    /**
     * Returns -1 while no provider is running, for example before the first listener or after the
     * last one is removed.
     */
    public int getProviderState() {
        return flpProvider != null ? flpProvider.getState() : -1;
    }

    /**
     * Synchronized with removeListener, so the check for an empty set and the start happen
     * together; providers start only on the transition from no listeners to one.
     */
    public synchronized void addListener(FLPListener listener) {
        if (listeners.isEmpty()) {
            startProviders();
            LogHelper.i("requestListenFLP start");
        }
        listeners.add(listener);
    }

    /**
     * Stops everything once the last listener leaves; a later addListener starts fresh providers
     * again.
     */
    public synchronized void removeListener(FLPListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopProviders();
            LogHelper.i("removeListenFLP stop");
        }
    }

    public void setNaviStopInfo(int type) {
        if (flpProvider != null) {
            flpProvider.setNaviStopInfo(type);
        } else {
            LogHelper.i("FLPManager::setNaviStopInfo mFLPProvider is null");
        }
    }

    /**
     * The location thread is started first because the onFix handler posts to it, and all
     * listeners and the trace config are installed before flpProvider.start() so no early callback
     * goes unhandled.
     */
    public final void startProviders() {
        if (context == null)
            return;

        ThreadDispatcher.getLocationThread().start();

        flpProvider = FlpProvider.getInstance(context.getApplicationContext());
        flpProvider.setLogListener(new FlpLogListener() {
            @Override
            public void onUploadLog(String msg) {
                UgcLogUploadManager.getInstance().upload(msg);
            }

            @Override
            public void onInfoLog(String msg) {
                LogHelper.i(msg);
            }

            @Override
            public void log(String msg) {
                LogHelper.d(msg);
            }

        });
        // Each callback first passes the result to LocNTPHelper on the provider's thread, then
        // hands dispatch to the main thread.
        flpProvider.setLocationListener(new FlpLocationListener() {
            @Override
            public void onFlpLocation(FLPLocation flpLocation) {
                LocNTPHelper.onFlpLocation(flpLocation);
                // A non-inertial fix clears the low-confidence flag; Objects.equals makes a null
                // provider count as non-inertial, which also clears it.
                if (!Objects.equals(flpLocation.getProvider(), "inertial")) {
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                }
                ThreadDispatcher.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchFlpLocation(flpLocation);
                    }
                });
            }

            @Override
            public void onDLocation(DLocation dLocation) {
                LocNTPHelper.onDLocation(dLocation);
                if (!Objects.equals(dLocation.getSource(), "flp-inertial")) {
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                }
                ThreadDispatcher.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchDLocation(dLocation);
                    }
                });
            }

            @Override
            public void onStatusChanged(int status) {

            }

            @Override
            public void onLocationChanged(final Location location) {
                LocNTPHelper.onLocation(location);
                // Raw location changes clear the flag unconditionally, with no inertial check.
                DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                ThreadDispatcher.getMainThread().post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchLocationChanged(location);
                    }
                });
            }
        });

        flpProvider.setSessionListener(new FlpSession.SessionListener() {
            @Override
            public void onFix(final long timestamp, final Location location) {
                // The network request runs on the location thread; sessionTimestamp is set first,
                // so the network thread later reads this fix's timestamp unless a newer fix has
                // replaced it.
                ThreadDispatcher.getLocationThread().post(new Runnable() {
                    @Override
                    public void run() {
                        sessionTimestamp = timestamp;
                        requestNetworkLocation(location);
                    }
                });
            }

            @Override
            public void onSessionInfo(FlpSession.SessionInfo info) {
                sessionInfo = info;
            }
        });

        flpProvider.setTraceConfig(TraceConfigHelper.getTraceConfig(context));

        flpProvider.start();

        gpsManager = GpsManager.getInstance();
        gpsManager.init(context);
        gpsManager.addGpsListener(gpsListener);
        gpsManager.addExtendInfoListener(gpsExtendInfoListener);

        bluetoothManager = BluetoothTransferManager.getInstance();
        bluetoothManager.addListener(bluetoothListener);

        BizManager.getInstance().addListener(this);

        LocationStabilityCheckManager.INSTANCE.start();
    }

    /**
     * Undoes startProviders; nulling each field is what the listener callbacks check, so late GPS,
     * Bluetooth or extended-info events after this point are not passed to a stopped provider.
     */
    private void stopProviders() {

        LogHelper.d("FLPManager stop mFLPProvider=" + flpProvider + " mGpsManager=" + gpsManager);

        ThreadDispatcher.getLocationThread().stop();

        if (gpsManager != null) {
            gpsManager.removeGpsListener(gpsListener);
            gpsManager.removeExtendInfoListener(gpsExtendInfoListener);
            gpsManager = null;
        }

        if (flpProvider != null) {
            flpProvider.stop();
            flpProvider = null;
        }

        if (bluetoothManager != null) {
            bluetoothManager.removeListener(bluetoothListener);
            bluetoothManager = null;
        }

        BizManager.getInstance().removeListener(this);

        LocationStabilityCheckManager.INSTANCE.stop();
    }

    /**
     * For each GPS fix the targets are set before the location is fed in, and the GPS state is
     * pushed after it.
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onGpsLocation(final OSLocationWrapper location) {
            final FlpProvider provider = flpProvider;
            if (provider != null) {
                if (gpsManager != null) {
                    provider.setTarget(gpsManager.getTargetPrimary(), gpsManager.getTargetSecondary());
                }
                provider.updateLocation(location.getLocation());
                // A stop can set gpsManager to null meanwhile, so it is checked again here.
                if (gpsManager != null) {
                    provider.setState(gpsManager.getGpsState());
                }
                // Permission state is refreshed only when two consecutive fixes are far apart:
                // with an interval of 30 s, fixes at 0 ms and 31 000 ms differ by 31 000 > 30 000
                // and trigger it, while fixes every second never do; an interval of zero or less
                // disables the refresh.
                if (lastLocation != null) {
                    if (ApolloProxy.getRequestIntervalSec() > 0) {
                        if (location.getTime() - lastLocation.getTime() > ApolloProxy.getRequestIntervalSec() * 1000L) {
                            provider.setPermissionState(PermissionSwitchUtils.getPermissionSwitch(context));
                        }
                    }
                }
            }
            // Updated even when no provider is running, so the gap is always measured against the
            // last fix received.
            lastLocation = location;
        }
    };

    /**
     * Extended GPS info is forwarded with its timestamp only while a provider exists; the start
     * notification needs no handling.
     */
    public GpsManager.GpsExtendInfoListener gpsExtendInfoListener = new GpsManager.GpsExtendInfoListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onExtendInfo(String extendInfo, long timestamp) {
            if (flpProvider != null) {
                flpProvider.updateExtendInfo(timestamp, extendInfo);
            }
        }
    };

    /**
     * Converts each Bluetooth fix to a Location whose extras carry the elapsed-realtime value and
     * source byte; setExtras replaces any extras the conversion produced.
     */
    public BluetoothTransferManager.BluetoothLocationListener bluetoothListener = new BluetoothTransferManager.BluetoothLocationListener() {

        @Override
        public void onLocation(BluetoothLocation location) {

            if (flpProvider != null && bluetoothListener != null) {
                Location location_ = location.toLocation();
                Bundle bundle = new Bundle();
                bundle.putLong("didi_bt_loc_elapsed_realtime", location.getElapsedRealtime());
                bundle.putByte("didi_bt_loc_source", location.getSource());
                location_.setExtras(bundle);
                flpProvider.onBtLocation(location_);
            }
        }
    };

    /**
     * Runs on the main thread through posts from the provider callbacks and iterates a snapshot of
     * the listener set.
     */
    public final void dispatchFlpLocation(FLPLocation location) {
        for (FLPListener listener : listeners) {
            listener.onFlpLocation(location);
        }
    }

    public final void dispatchDLocation(DLocation location) {
        for (FLPListener listener : listeners) {
            listener.onDLocation(location);
        }
    }

    public final void dispatchLocationChanged(Location location) {
        for (FLPListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    /** Hands the fusion mode (0 or 1) to the running provider. */
    public void setMode(int mode) {
        if (flpProvider != null) {
            flpProvider.setMode(mode);
        }
    }

    /**
     * Must be set before the first addListener; the provider gets the application context, while
     * GpsManager and the permission check use the context as given.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The state code is stored in the statics and scene helper at once, the provider update is
     * posted to the main thread and skipped for unmapped states, and the stability check and
     * storage receive the code even when it is Integer.MIN_VALUE.
     */
    @Override
    public void onBizStateChanged(BizState state, String driverId, String orderId) {
        final int stateCode = stateToCode(state);
        mDriverState = stateCode;
        mOrderId = orderId;

        DIDISceneHelper.setDriverState(stateCode);

        ThreadDispatcher.getMainThread().post(new Runnable() {
            @Override
            public void run() {
                if (flpProvider != null && stateCode != Integer.MIN_VALUE) {
                    flpProvider.setBizState(stateCode, driverId, orderId);
                }
            }
        });

        LocationStabilityCheckManager.INSTANCE.onDriverState(stateCode);

        LocationStorage.getInstance().save(orderId, stateCode);
    }

    /**
     * Maps each business state to a fixed code, for example ORDER_ONTRIP gives 4; any state not
     * listed yields Integer.MIN_VALUE, and a null state throws NullPointerException from the enum
     * switch.
     */
    public final int stateToCode(BizState bizState) {

        int result = Integer.MIN_VALUE;

        switch (bizState) {
            case USER_DRIVER_START_OFF:
                result = 0;
                break;
            case USER_DRIVER_END_OFF:
                result = 1;
                break;
            case ORDER_PICKUP:
                result = 2;
                break;
            case ORDER_WAIT:
                result = 3;
                break;
            case ORDER_ONTRIP:
                result = 4;
                break;
            case ORDER_COMPLETE:
                result = 5;
                break;
            case ORDER_CANCEL:
                result = 6;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Only the Wi-Fi part of the location is passed on, and only while a provider is running.
     */
    public void onDidiLocation(DIDILocation location) {
        if (flpProvider != null) {
            DidiWifiLocation wifiLocation = location.getWifiLocation();
            flpProvider.onBtWifiLocation(wifiLocation);
        }
    }

    /**
     * Called on the location thread per session fix: a null fix is ignored, and otherwise a
     * request is built and sent only if it qualifies, with results posted to the network thread.
     */
    public final void requestNetworkLocation(Location location) {
        if (location == null) {
            return;
        }
        DIDINLPRequester requester = new DIDINLPRequester(context);
        // 请求时间戳
        requestTimestamp = System.currentTimeMillis();

        LocationServiceRequest request = requester.buildRequest();

        // The request qualifies only when valid_flag equals the ordinal of wifi or mixed;
        // otherwise nothing is sent and the session instead receives status 0.
        boolean requestNlpEnable = request.valid_flag == ValidFlagEnum.wifi.ordinal()
                || request.valid_flag == ValidFlagEnum.mixed.ordinal();

        if (requestNlpEnable) {

            // Filled completely before the post and not touched afterwards, so the network thread
            // reads a finished list.
            List<NetLocation> locations = new ArrayList();

            ErrInfo error = new ErrInfo();

            requester.setLocation(location, 1);

            // send returns the response directly, so this thread waits for it before converting.
            LocationServiceResponse response = requester.send(error);

            // A null response or null location list posts nothing to the session, while an empty
            // list still posts an empty result.
            if (response != null && response.locations != null) {
                for (location_info_t info : response.locations) {
                    locations.add(toNetLocation(info, requestTimestamp));
                }
                ThreadDispatcher.getNetworkThread().post(new Runnable() {
                    @Override
                    public void run() {
                        if (sessionInfo != null) {
                            sessionInfo.onNetLocations(sessionTimestamp, locations);
                        }
                    }
                });
            }

        } else {
            ThreadDispatcher.getNetworkThread().post(new Runnable() {
                @Override
                public void run() {
                    if (sessionInfo != null) {
                        sessionInfo.onStatusChanged(0);
                    }
                }
            });
        }
    }

    /**
     * Copies accuracy, confidence and the _gcj coordinates; the timestamp is the request time, not
     * the time the response arrived.
     */
    public final NetLocation toNetLocation(location_info_t info, long requestTimestamp) {
        NetLocation nl = new NetLocation();
        nl.setTimeStamp(requestTimestamp);
        nl.setAccuracy(info.accuracy);
        nl.setConfidence(info.confidence);
        nl.setLat(info.lat_gcj);
        nl.setLon(info.lon_gcj);
        return nl;
    }
}
