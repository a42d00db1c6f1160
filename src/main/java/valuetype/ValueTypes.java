/*
 * Tells whether a value is a String or any Number subclass, such as Integer or Double.
 */
package valuetype;

/**
 * @Description 值类型判断工具类
 */
public class ValueTypes {

    public static boolean isStringOrNumber(Object value) {
        return value instanceof String || value instanceof Number;
    }
}
