package androidx.databinding;

// What the databinding compiler generates for the app: its (empty) binding component type.
public interface DataBindingComponent {
}
