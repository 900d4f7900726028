/*
 * Stand-in for com.zhixinhuixue.library.common.core.databinding.StringObservableField (its library is
 * not served here): an observable String, null until set.
 */
package com.zhixinhuixue.library.common.core.databinding;

import androidx.databinding.ObservableField;

public class StringObservableField extends ObservableField<String> {
    public StringObservableField() {
    }
}
