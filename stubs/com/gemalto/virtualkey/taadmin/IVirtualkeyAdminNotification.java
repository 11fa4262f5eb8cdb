/*
 * Stand-in for the TEE SDK's install callback (com.gemalto.virtualkey.taadmin.IVirtualkeyAdminNotification).
 * The vendor SDK is not part of this build; TaAdmin (stand-in) calls it while it installs.
 */
package com.gemalto.virtualkey.taadmin;

import com.gto.tee.agentlibrary.proxy.ProgressState;

public interface IVirtualkeyAdminNotification {

    /** 0 when the install succeeded, an error code otherwise. */
    void notifyEnd(int errCode);

    void notifyProgress(ProgressState progressState);
}
