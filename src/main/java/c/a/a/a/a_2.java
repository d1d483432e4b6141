package c.a.a.a;

/**
 * The string concatenation that R8 moved out of its callers.
 */
public final class a_2 {

    public static String f(String a, String b) {
        return a + b;
    }
}
