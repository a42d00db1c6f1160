/*
 * Registers the END_FLOW_PROCEDURE alias, with a matching name and the JS name "endFlow". Results
 * go to callback id "15", and events use the shared id "-2".
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "END_FLOW_PROCEDURE", value = Procedure.class)
public class EndFlowProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "END_FLOW_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "endFlow";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "15";
    }

    @Override
    public String getEventCallbackId() {
        return "-2";
    }

}
