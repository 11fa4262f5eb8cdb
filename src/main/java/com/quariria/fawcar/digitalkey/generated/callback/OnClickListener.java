/*
 * Adapts a platform click into a call on Listener and tags it with the sourceId fixed at
 * construction, so one Listener can tell many click sources apart.
 */
package com.quariria.fawcar.digitalkey.generated.callback;

import android.view.View;

// Listener Class
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    
    @Override
    public void onClick(android.view.View arg0) {
        // mListener must be non-null, because it is dereferenced on every click.
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }
    
    // Listener Interface
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
