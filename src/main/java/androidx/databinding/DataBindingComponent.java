package androidx.databinding;

/**
 * Generated-style component of the app's binding adapters. The project declares no instance
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
