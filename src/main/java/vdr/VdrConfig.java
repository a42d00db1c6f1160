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
        return ApolloExperimentUtils.getEskfExperiment()[0] == 1;
    }
}
