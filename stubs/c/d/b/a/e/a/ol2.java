// Stand-in for the Google Mobile Ads SDK's remote settings manager interface.
package c.d.b.a.e.a;

import android.os.RemoteException;

import c.d.b.a.c.b_2;

public interface ol2 {
    void I4(va config) throws RemoteException;

    void A0() throws RemoteException;

    void s6(String appId, b_2<?> listenerWrapper) throws RemoteException;
}
