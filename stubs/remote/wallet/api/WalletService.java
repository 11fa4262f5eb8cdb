/*
 * Stand-in for the vivo wallet's car key AIDL interface (remote.wallet.api.WalletService), served
 * by the vivo wallet app (com.vivo.wallet, action com.vivo.openapi.carkey.RemoteService). Every
 * call answers JSON {"resultCode":0,"resultMsg":"..","data":..}. Stub.asInterface gives the local
 * binder only (no cross-process proxy); VivoWalletStandInService serves it.
 */
package remote.wallet.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface WalletService extends IInterface {

    String queryCplc() throws RemoteException;

    String issueCardState(Map<String, String> request) throws RemoteException;

    String issueCard(Map<String, String> request) throws RemoteException;

    String updateCardState(Map<String, String> request) throws RemoteException;

    String updateCard(Map<String, String> request) throws RemoteException;

    String queryCardInfo(Map<String, String> request) throws RemoteException;

    String deleteCardState(Map<String, String> request) throws RemoteException;

    String deleteCard(Map<String, String> request) throws RemoteException;

    abstract class Stub extends Binder implements WalletService {

        static final String DESCRIPTOR = "remote.wallet.api.WalletService";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WalletService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WalletService ? (WalletService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
