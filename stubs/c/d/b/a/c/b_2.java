// Stand-in for the Google Mobile Ads SDK's object wrapper: holds one object as a c.d.b.a.c.a_2.
package c.d.b.a.c;

import android.os.Binder;
import android.os.IBinder;

public class b_2<T> implements a_2 {
    private final T value;
    private Binder binder;

    public b_2(T value) {
        this.value = value;
    }

    /** A local binder (made on first use) whose local interface is this wrapper. */
    @Override
    public synchronized IBinder asBinder() {
        if (binder == null) {
            binder = new Binder();
            binder.attachInterface(this, DESCRIPTOR);
        }
        return binder;
    }
}
