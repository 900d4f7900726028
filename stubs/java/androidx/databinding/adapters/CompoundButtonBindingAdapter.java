/*
 * Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter of databinding-adapters
 * (not served here): the setter the generated bindings use for android:checked.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

public class CompoundButtonBindingAdapter {
    /** Changes the state only when it differs, so no change listener fires for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
