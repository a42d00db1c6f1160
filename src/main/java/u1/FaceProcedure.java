/*
 * Registers the FACE_SDK_PROCEDURE alias, but its name is just "FACE". Its JS name is "face", and
 * it reports results under id "7" and events under "8".
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "FACE_SDK_PROCEDURE", value = Procedure.class)
public class FaceProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "FACE";
    }

    @Override
    public String getAlias() {
        return "FACE_SDK_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "face";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "7";
    }

    @Override
    public String getEventCallbackId() {
        return "8";
    }

}
