package common.base.text.strings;

public final class StringUtil {

    /**
     * A null start throws NullPointerException in StringBuilder's constructor.
     */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends every part to the builder and returns its text.
     */
    public static String appendAll(StringBuilder builder, String... parts) {
        // Each null part is appended as the text "null".
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
