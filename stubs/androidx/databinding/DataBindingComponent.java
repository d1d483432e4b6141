// Stand-in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates (databinding-runtime is not served). The app has no binding adapters to hand out.
package androidx.databinding;

public interface DataBindingComponent {
}
