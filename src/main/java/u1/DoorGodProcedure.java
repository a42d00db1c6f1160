/*
 * Registers a procedure under the alias DOORGOD_SDK_PROCEDURE, while its name is the shorter
 * "DOORGOD". Its JS name is "doorGod", and it uses callback id "9" for results and "10" for
 * events.
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "DOORGOD_SDK_PROCEDURE", value = Procedure.class)
public class DoorGodProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "DOORGOD";
    }

    @Override
    public String getAlias() {
        return "DOORGOD_SDK_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "doorGod";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "9";
    }

    @Override
    public String getEventCallbackId() {
        return "10";
    }

}
