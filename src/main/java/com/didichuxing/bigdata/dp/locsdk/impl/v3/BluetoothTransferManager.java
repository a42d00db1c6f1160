/*
 * Bridges the location SDK and a Bluetooth link in both directions. Outgoing device fixes are
 * throttled, filtered and packed into string maps sent as data type 1, while incoming type-1 maps
 * are parsed into BluetoothLocation objects and handed to registered listeners. Order-state
 * changes are mapped to integer codes and pushed to the client. The singleton is picked once from
 * a remote config flag; when that flag is off, a subclass that overrides lifecycle, listener and
 * update methods with empty bodies is returned. initialize creates the client and registers this
 * object, release undoes it and nulls the client, and most work runs as tasks posted to
 * ThreadDispatcher.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import spi.ProviderLoader;
import bluetooth.BluetoothClient;
import bluetooth.DriverRecorderService;
import bluetooth.LoggerCallback;
import bluetooth.TransferDataListener;

/**
 * 通过蓝牙传输gps数据.
 * <p/>
 * 用户订单进度切换时 设置状态code {@link BluetoothClient#setStateCode(int)}
 */
public class BluetoothTransferManager implements TransferDataListener, BizStateListener {
    /**
     * The same keys are used to build outgoing maps in sendLocation and to read incoming maps in
     * onDataChanged.
     */
    public static final String SPEED_KEY = "speed";
    public static final String LAT_KEY = "lat";
    public static final String TIMESTAMP_LOC_KEY = "timestamp_loc";
    public static final String ACCURACY_KEY = "accuracy";
    public static final String TIMESTAMP_MOBILE_KEY = "timestamp_mobile";
    public static final String BEARING_KEY = "bearing";
    public static final String ALTITUDE_KEY = "altitude";
    public static final String SOURCE_KEY = "source";
    public static final String LNG_KEY = "lng";
    /**
     * Minimum gap in elapsed-realtime milliseconds between sends: with the last send at 10000, an
     * update at 10800 (gap 800) is dropped and one at 10831 (gap 831) is sent.
     */
    public static final long minIntervalMs = 830L;
    /**
     * Read once when the class loads, so later config changes are not seen by this process.
     */
    public static final boolean bluetoothTransferEnabled = ApolloProxy.getInstance().startBluetoothTransfer();
    public static final boolean userOffTransferEnabled = ApolloProxy.getInstance().startBluetoothTransferAtUserOff();
    /**
     * onBizStateChanged treats a null value here as having no recorder service and forwards state
     * codes without the recorder check.
     */
    public static final DriverRecorderService driverRecorderService = ProviderLoader.load(DriverRecorderService.class).get();
    public BluetoothClient bluetoothClient;
    public Context context;
    /**
     * Elapsed-realtime of the last sendData call; starting at 0 lets the first update through once
     * uptime exceeds 830 ms.
     */
    public long lastTransferTimeMs = 0;

    /**
     * Copy-on-write, so the dispatch loop in onDataChanged iterates a snapshot while addListener
     * or removeListener change the list.
     */
    public CopyOnWriteArrayList<BluetoothLocationListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Logs the flag on every call, not only the first.
     */
    public static BluetoothTransferManager getInstance() {
        LogHelper.log("[Bluetooth] apollo : START_BLUETOOTH_TRANSFER = " + bluetoothTransferEnabled, true);
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        /**
         * The holder class initialises lazily on first getInstance, fixing the real or no-op
         * choice for the process lifetime.
         */
        public static final BluetoothTransferManager INSTANCE = isBluetoothTransferEnabled() ?
                new BluetoothTransferManager() : new EmptyBluetoothTransferManagerWrapper();

        private InstanceHolder() {}
    }

    /**
     * Because initialize does nothing here, bluetoothClient stays null and this object never
     * registers for data or biz-state callbacks.
     */
    public static class EmptyBluetoothTransferManagerWrapper extends BluetoothTransferManager {

        private EmptyBluetoothTransferManagerWrapper() {}

        @Override
        public void initialize(Context context) {
            // do nothing
        }

        @Override
        public synchronized void addListener(BluetoothLocationListener listener) {
            // do nothing
        }

        @Override
        public void release() {
            // do nothing
        }

        @Override
        public synchronized void removeListener(BluetoothLocationListener listener) {
            // do nothing
        }

        @Override
        public void onLocationUpdate(DIDILocation loc) {
            // do nothing
        }
    }

    public static boolean isBluetoothTransferEnabled() {
        return bluetoothTransferEnabled;
    }

    public static boolean isUserOffTransferEnabled() {
        return userOffTransferEnabled;
    }

    /**
     * Stores the context used by the recorder availability check, registers for incoming data and
     * routes client logs to LogHelper. It then starts the client and subscribes to order-state
     * changes.
     */
    public void initialize(Context context) {
        this.context = context;
        bluetoothClient = BluetoothClient.getInstance();
        bluetoothClient.addDataListener(this);
        bluetoothClient.setLogger(new LoggerCallback() {
            @Override
            public void info(String message) {
                LogHelper.info(message);
            }

            @Override
            public void log(String message) {
                LogHelper.debug(message);
            }
        });
        bluetoothClient.start();
        // 开启监听订单状态
        BizManager.getInstance().addListener(this);
    }

    /**
     * The contains check together with synchronized keeps each listener in the list at most once.
     */
    public synchronized void addListener(BluetoothLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(BluetoothLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Requires a prior initialize, since it calls methods on bluetoothClient; nulling the client
     * makes later posted tasks and sendLocation return early.
     */
    public void release() {
        BizManager.getInstance().removeListener(this);
        bluetoothClient.removeDataListener(this);
        bluetoothClient.stop();
        bluetoothClient = null;
        context = null;
    }

    /**
     * States not listed map to Integer.MIN_VALUE, which onBizStateChanged never forwards.
     */
    public final int toStateCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;
            case USER_DRIVER_END_OFF:
                return 1;
            case ORDER_PICKUP:
                return 2;
            case ORDER_WAIT:
                return 3;
            case ORDER_ONTRIP:
                return 4;
            case ORDER_COMPLETE:
                return 5;
            case ORDER_CANCEL:
                return 6;
            default:
                return Integer.MIN_VALUE; // illegal code
        }
    }

    @Override
    public void onBizStateChanged(BizState state, String did, String request_id) {
        // The code is computed on the caller's thread; the posted task re-checks bluetoothClient
        // because release may have nulled it in between.
        final int stateCode = toStateCode(state);
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (bluetoothClient != null && stateCode != Integer.MIN_VALUE) {
                    // With a recorder service and context present, an unavailable service blocks
                    // forwarding unless the user-off flag is on. Without either, the code is
                    // forwarded directly.
                    if (driverRecorderService != null && context != null) {
                        if (driverRecorderService.isAvailable(context)) {
                            LogHelper.info("useDriverRecorderService: " + true);
                        } else {
                            LogHelper.info("useDriverRecorderService: " + false);
                            if (!isUserOffTransferEnabled()) { // 如果关闭
                                LogHelper.info("START_BLUETOOTH_TRANSFER_AT_USER_OFF:" + isUserOffTransferEnabled());
                                return;
                            }
                        }
                    }
                    bluetoothClient.setStateCode(stateCode);
                }
            }
        });
    }

    @Override
    public void onDataChanged(int dataType, Map<String, String> dataMap) {

        // Every received map is logged before its type is checked.
        LogHelper.info("[Bluetooth] onReceivedDataChanged:" + dataType + " " + dataMap.toString());

        // 1: 位置数据
        if (dataType == 1) {
            // A missing key or a malformed number makes the parse calls throw; the catch logs it
            // and the whole fix is dropped.
            try {
                final BluetoothLocation bluetoothLocation = new BluetoothLocation();
                bluetoothLocation.setLongitude(Float.valueOf(dataMap.get(LNG_KEY)));
                bluetoothLocation.setLatitude(Float.valueOf(dataMap.get(LAT_KEY)));
                bluetoothLocation.setAccuracy(Float.valueOf(dataMap.get(ACCURACY_KEY)));
                bluetoothLocation.setBearing(Float.valueOf(dataMap.get(BEARING_KEY)));
                bluetoothLocation.setSpeed(Float.valueOf(dataMap.get(SPEED_KEY)));
                bluetoothLocation.setAltitude(Float.valueOf(dataMap.get(ALTITUDE_KEY)));
                bluetoothLocation.setTime(Long.valueOf(dataMap.get(TIMESTAMP_LOC_KEY)));
                bluetoothLocation.setMobileTime(Long.valueOf(dataMap.get(TIMESTAMP_MOBILE_KEY)));
                bluetoothLocation.setSource(Byte.valueOf(dataMap.get(SOURCE_KEY)));

                // Receive-time stamps come from this phone's clocks, not from the map.
                bluetoothLocation.setElapsedRealtime(SystemClock.elapsedRealtime());
                bluetoothLocation.setLocalTime(System.currentTimeMillis());

                // Rejects non-positive longitude or latitude, fixes failing isValid, and bearings
                // outside 0..360 inclusive; for example, a bearing of 360 passes and 360.5 is
                // rejected.
                if (bluetoothLocation.getLongitude() <= 0 || bluetoothLocation.getLatitude() <= 0
                        || !bluetoothLocation.isValid()
                        || bluetoothLocation.getBearing() < 0 || bluetoothLocation.getBearing() > 360) {
                    LogHelper.log("[Bluetooth] onReceivedDataChanged: location error", true);
                } else {
                    // Listeners are called on the dispatcher thread rather than the Bluetooth
                    // callback thread.
                    ThreadDispatcher.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            for (BluetoothLocationListener listener : listeners) {
                                listener.onLocation(bluetoothLocation);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                LogHelper.log("[Bluetooth] onReceivedDataChanged exception:" + e.getMessage(), true);
            }
        }
    }

    /**
     * The throttle check runs inside the posted task; lastTransferTimeMs only advances when
     * sendLocation reaches sendData, so filtered fixes do not restart the interval.
     */
    public void onLocationUpdate(final DIDILocation location) {

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.elapsedRealtime();
                if (now - lastTransferTimeMs > minIntervalMs) {
                    sendLocation(location);
                }
            }
        });
    }

    /**
     * Returns without sending, and without touching lastTransferTimeMs, unless there is a client,
     * the fix is valid, its location type is 1 and its source type is not -1.
     */
    public final void sendLocation(DIDILocation loc) {
        if (bluetoothClient == null) {
            return;
        }
        if (loc == null) {
            return;
        }
        // check location
        if (!Utils.isValidLocation(loc)) {
            return;
        }
        // check location type
        if (loc.getLocationType() != 1) {
            return;
        }
        // check source type
        byte source = BluetoothLocation.getSourceType(loc);
        if (source == -1) {
            return;
        }
        Map<String, String> dataMap = new HashMap<>();
        // Longitude, latitude and altitude pass through Utils.round, while accuracy, bearing and
        // speed are sent as raw values.
        dataMap.put(LNG_KEY, String.valueOf(Utils.round(loc.getLongitude())));
        dataMap.put(LAT_KEY, String.valueOf(Utils.round(loc.getLatitude())));
        dataMap.put(SOURCE_KEY, String.valueOf(source));
        dataMap.put(ACCURACY_KEY, String.valueOf(loc.getAccuracy()));
        dataMap.put(BEARING_KEY, String.valueOf(loc.getBearing()));
        dataMap.put(SPEED_KEY, String.valueOf(loc.getSpeed()));
        dataMap.put(ALTITUDE_KEY, String.valueOf(Utils.round(loc.getAltitude())));
        dataMap.put(TIMESTAMP_LOC_KEY, String.valueOf(loc.getTime()));
        dataMap.put(TIMESTAMP_MOBILE_KEY, String.valueOf(loc.getLocalTime()));

        bluetoothClient.sendData(1, dataMap);
        // The timestamp is taken after sendData returns and is the value onLocationUpdate compares
        // against.
        lastTransferTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Receives each incoming fix that passed the checks in onDataChanged, on the dispatcher
     * thread.
     */
    public interface BluetoothLocationListener {
        void onLocation(BluetoothLocation location);
    }

    public static DriverRecorderService getDriverRecorderService() {
        return driverRecorderService;
    }
}
