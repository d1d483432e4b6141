package c.a.a.a;

/**
 * Joins two strings, as the crash helpers build file names.
 */
public final class a_2 {

    public static String f(String a, String b) {
        return a + b;
    }
}
