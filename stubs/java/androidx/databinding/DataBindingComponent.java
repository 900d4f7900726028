/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler
 * generates into each app (not run here). This app binds through static adapters only, so the
 * component carries nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
