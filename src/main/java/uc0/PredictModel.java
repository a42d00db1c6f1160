package uc0;

/**
 * A model the sensor-risk detector predicts with.
 */
public interface PredictModel {
}
