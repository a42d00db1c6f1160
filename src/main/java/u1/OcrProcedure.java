/*
 * Registers the OCR_SDK_PROCEDURE alias, with a matching name and the JS name "ocr". It uses
 * callback id "11" for procedure results and "12" for events.
 */
package u1;

import spi.ServiceProvider;

@ServiceProvider(alias = "OCR_SDK_PROCEDURE", value = Procedure.class)
public class OcrProcedure extends BaseProcedure {

    @Override
    public String getName() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getAlias() {
        return "OCR_SDK_PROCEDURE";
    }

    @Override
    public String getJsName() {
        return "ocr";
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "11";
    }

    @Override
    public String getEventCallbackId() {
        return "12";
    }

}
