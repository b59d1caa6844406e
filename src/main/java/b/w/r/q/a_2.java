/*
 * Runnable holding a ConstraintTrackingWorker and a listener. run() locks the worker's g field, so
 * its h_2 check and the chosen call cannot interleave with other code holding that lock.
 */
package b.w.r.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class a_2 implements Runnable {
    public final ConstraintTrackingWorker c;
    public final c.d.b.a.a.a_2 b;

    public a_2(ConstraintTrackingWorker worker, c.d.b.a.a.a_2 listener) {
        this.c = worker;
        this.b = listener;
    }

    @Override
    public void run() {
        synchronized (this.c.g) {
            if (c.h_2) {
                c.b();
            } else {
                c.i_2.l(b);
            }
        }
    }
}
