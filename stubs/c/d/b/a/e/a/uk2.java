// Stand-in for the Google Mobile Ads SDK's remote ad interface: e0() says whether the ad is loaded.
package c.d.b.a.e.a;

import android.os.RemoteException;

public interface uk2 {
    boolean e0() throws RemoteException;
}
