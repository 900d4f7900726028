/*
 * Stand-in for androidx.databinding.ObservableField of databinding-runtime (not served here): a
 * value holder that notifies its observers (for example a binding) when the value changes.
 */
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
