package androidx.databinding;

/**
 * The app's binding component. Every binding adapter in the app is static, so the component has no
 * adapter getters; bindings take it and pass it on unchanged.
 */
public interface DataBindingComponent {
}
