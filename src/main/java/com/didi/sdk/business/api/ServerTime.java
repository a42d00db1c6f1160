package com.didi.sdk.business.api;

/** The server's clock: the device clock moved by the offset last learnt from the server. */
public final class ServerTime {
    private static final ServerTime INSTANCE = new ServerTime();
    private final ServerClock clock = new ServerClock();

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public ServerClock getServerClock() {
        return clock;
    }

    public static final class ServerClock {
        private volatile long offsetMillis;

        /** Learns the offset from a server timestamp in milliseconds. */
        public void sync(long serverMillis) {
            // Offset is server minus device: server 1,000,500 ms at device 1,000,000 ms gives
            // +500.
            offsetMillis = serverMillis - System.currentTimeMillis();
        }

        public long getSeconds() {
            // Whole seconds, truncated: 1,999 ms reads as 1. Before any sync the offset is 0, so
            // this is device time.
            return (System.currentTimeMillis() + offsetMillis) / 1000;
        }
    }
}
