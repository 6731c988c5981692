package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates for each app: it holds
 * the binding adapters that are instance methods. This app has none, so it declares nothing.
 */
public interface DataBindingComponent {
}
