package d.a.a.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lets a view model that observes lifecycles follow its fragment's lifecycle.
 */
final class FragmentViewModelHelper {

    static void register(LifecycleOwner owner, LifecycleObserver observer) {
        // A late observer still receives events up to the fragment's current state.
        owner.getLifecycle().addObserver(observer);
    }
}
