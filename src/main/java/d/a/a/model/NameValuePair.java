/*
 * Mutable pair of two strings, key and value, set by the constructor.
 */
package d.a.a.model;

public class NameValuePair {
    public String key;
    public String value;

    public NameValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
