/*
 * Registers a procedure under the alias CARFACE_SDK_PROCEDURE through the ServiceProvider
 * annotation. Its name matches the alias, its JS name is "carFace", and it reports results under
 * id "5" and events under "6".
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "CARFACE_SDK_PROCEDURE", value = Procedure.class)
public class CarFaceProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "CARFACE_SDK_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "carFace";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "5";
    }

    @Override
    public String getEventCallbackId() {
        return "6";
    }

}
