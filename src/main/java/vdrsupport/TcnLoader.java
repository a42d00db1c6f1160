package vdrsupport;

/** Picks the TCN (heading/speed network) model version named by the config. */
public final class TcnLoader {
    private TcnLoader() {
    }

    public static TcnVersion findTcnVersion(String version) {
        // Null reads as blank and spaces are trimmed, so "  " gives an invalid version.
        return new TcnVersion(version == null ? "" : version.trim());
    }

    /** A TCN model version; valid when the config names one. */
    public static final class TcnVersion {
        private final String version;

        TcnVersion(String version) {
            this.version = version;
        }

        public boolean isValid() {
            return !version.isEmpty();
        }

        public String getVersion() {
            return version;
        }

        /** The AoE model folder of this version, under the assets' "models". */
        public String getModelPath() {
            // Version "v2" gives models/tcn_v2; an invalid version gives models/tcn_.
            return "models/tcn_" + version;
        }

        @Override
        public String toString() {
            return version;
        }
    }
}
