package kotlinx.coroutines;

/**
 * The coroutine dispatcher under the name the code calls: IO, for network work.
 */
public final class e_2 {

    private e_2() {
    }

    public static CoroutineDispatcher hundredtwentyninexkrqqixb() {
        return Dispatchers.getIO();
    }
}
