/*
 * Holds one public mutable String, readable directly or through the getter.
 */
package text;

public class TextHolder {
    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
