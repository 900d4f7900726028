/*
 * Adapts Android's click callback to one shared Listener. Each instance carries a fixed source id
 * and passes it along with the clicked view, so a single Listener method can tell which view was
 * clicked.
 */
package com.shop.deakea.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackView);
    }
}
