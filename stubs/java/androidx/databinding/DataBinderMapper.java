/*
 * Stand-in for androidx.databinding.DataBinderMapper of databinding-runtime (not served here): maps a
 * layout id to the generated binding class that binds it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for view inflated from layoutId, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
