package vdr;

import experiment.ApolloExperimentUtils;

/** The VDR settings, as read from the experiments in ApolloExperimentUtils. */
public final class VdrConfig {
    private VdrConfig() {
    }

    public static boolean shouldUploadOmegaEvent() {
        return ApolloExperimentUtils.shouldUploadOmegaEvent();
    }

    /** Group 1 of the ESKF experiment runs the ESKF build; group 2 (also excluded devices) does not. */
    public static boolean isEskfVersion() {
        // Only the first element is read, and any value but 1, including group 2, gives false. An
        // empty array throws.
        return ApolloExperimentUtils.getEskfExperiment()[0] == 1;
    }

    /** The TCN model version the experiment selects; "" when none. */
    public static String getTcnConfig() {
        return ApolloExperimentUtils.getTcnVersion();
    }

    /** {enable, ifx_verify} of the TCN experiment. */
    public static long[] getTcnFlags() {
        // The array from the experiment utility, as given, in {enable, ifx_verify} order.
        return ApolloExperimentUtils.getEnableTcnConfig();
    }

    public static boolean isEnabledByConfig() {
        return ApolloExperimentUtils.isFeatureEnabled();
    }

    /** {gps_acc_limit, gyro_time_limit} for this phone model; -1 when not customised. */
    public static long[] getPhoneModelParams() {
        return ApolloExperimentUtils.getPhoneModelCustomization();
    }
}
