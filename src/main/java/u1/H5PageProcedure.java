/*
 * Registers the H5_PAGE_PROCEDURE alias, with a matching name and the JS name "h5". Results go to
 * callback id "13", and events use the shared id "-2".
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "H5_PAGE_PROCEDURE", value = Procedure.class)
public class H5PageProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "H5_PAGE_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "h5";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "13";
    }

    @Override
    public String getEventCallbackId() {
        return "-2";
    }

}
