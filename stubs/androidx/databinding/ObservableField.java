// Stand-in for androidx.databinding.ObservableField (databinding-runtime is not served).
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /**
     * Unlike the library, this notifies no callbacks.
     */
    public void set(T value) {
        mValue = value;
    }
}
