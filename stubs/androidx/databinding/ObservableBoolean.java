// Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime is not served).
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    /**
     * Unlike the library, this notifies no callbacks.
     */
    public void set(boolean value) {
        mValue = value;
    }
}
