/*
 * Registers the NATIVE_PAGE_PROCEDURE alias, with a matching name and the JS name "native".
 * Results go to callback id "14", and events go to the id "-2" that several procedures share.
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "NATIVE_PAGE_PROCEDURE", value = Procedure.class)
public class NativePageProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "NATIVE_PAGE_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "native";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "14";
    }

    @Override
    public String getEventCallbackId() {
        return "-2";
    }

}
