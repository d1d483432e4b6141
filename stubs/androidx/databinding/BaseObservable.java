// Stand-in for androidx.databinding.BaseObservable (databinding-runtime is not served).
package androidx.databinding;

/**
 * Unlike the library class, this one does not implement Observable.
 */
public class BaseObservable {

    // Nothing can register a property callback in this stand-in, so there is no one to tell.
    public void notifyPropertyChanged(int fieldId) {
    }
}
