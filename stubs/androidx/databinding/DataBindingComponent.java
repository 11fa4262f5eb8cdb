// Stand-in for androidx.databinding:databinding-runtime (and -adapters), which no registry here
// serves; written from its callers in this tree (the generated *Binding/*BindingImpl classes).
package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. The build tool generates it
 * into the app; this app declares no instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
