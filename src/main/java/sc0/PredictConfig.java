/*
 * Pairs a PredictModel with an int prediction type, both set by the constructor and left public.
 */
package sc0;

import uc0.PredictModel;

public class PredictConfig {

    public PredictModel model;
    public int predictType;
    public PredictConfig(PredictModel m, int type) {
        this.model = m;
        this.predictType = type;
    }
}
