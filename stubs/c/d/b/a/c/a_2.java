// Stand-in for the Google Mobile Ads SDK's object-wrapper interface (an object passed across a binder).
package c.d.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.d.b.a.c.a_2";

    /** Plain wrapper around a binder that is not a local a_2. */
    class a_3 implements a_2 {
        private final IBinder binder;

        a_3(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /** The a_2 for that binder: null for null, the binder's local a_2 when it has one, else a wrapper. */
        public static a_2 K0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_3(binder);
        }
    }
}
