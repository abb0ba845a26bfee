package android.databinding;

/**
 * The component that data binding hands to each binding. The app binds no adapters of its own, so
 * it has no members.
 */
public interface DataBindingComponent {
}
