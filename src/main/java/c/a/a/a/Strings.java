package c.a.a.a;

/**
 * Joins two strings, as the crash helpers build file names.
 */
public final class Strings {

    /**
     * Plain concatenation; a null argument appears as the text "null".
     */
    public static String concat(String a, String b) {
        return a + b;
    }
}
