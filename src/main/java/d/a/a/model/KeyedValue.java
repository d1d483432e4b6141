/*
 * Mutable holder pairing a text label with an array of integer codes.
 */
package d.a.a.model;

public class KeyedValue {
    public int[] codes;
    public String label;

    public KeyedValue(String label, int[] codes) {
        this.label = label;
        this.codes = codes;
    }
}
