/*
 * Assertion helpers that throw only when DebugConfig.isDebug() is true and do nothing otherwise.
 */
package f00;

public  class AssertUtils {

    /**
     * Callers must not rely on a false check stopping execution, because outside debug it returns
     * normally.
     */
    public static void assertTrue(boolean found,String inFile) {
        if (!found) {
            final AssertionError falseErr= new AssertionError(inFile);
            throwError(falseErr);
        }
    }

    public static void throwRuntime(RuntimeException falseErr) {
        if(DebugConfig.isDebug()){
            throw falseErr;
        }
    }

    public static void throwError(Error falseErr){
        if(DebugConfig.isDebug()){
            throw falseErr;
        }
    }
}
