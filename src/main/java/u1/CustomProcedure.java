/*
 * Builds a procedure at runtime from one name, which it uses as its name, alias and JS name. It
 * has no ServiceProvider annotation, and it sends results under id "-1" and events under "-2".
 */
package u1;

public class CustomProcedure extends BaseProcedure {

    public final String name;

    public CustomProcedure(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAlias() {
        return name;
    }

    @Override
    public String getJsName() {
        return name;
    }

    @Override
    public String getProcedureResultCallbackId() {
        return "-1";
    }

    @Override
    public String getEventCallbackId() {
        return "-2";
    }

}
