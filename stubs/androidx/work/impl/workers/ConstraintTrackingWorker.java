// Stand-in for AndroidX WorkManager's constraint-tracking worker: its lock, its constraint flag and
// its result future.
package androidx.work.impl.workers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    /** Lock. */
    public final Object g = new Object();
    /** Constraints unmet. */
    public volatile boolean h_2;
    /** Result future. */
    public final Result i_2 = new Result();

    /** Sets the result to retry. */
    public void b() {
        i_2.set(RETRY);
    }

    public static class Result implements c.d.b.a.a.a_2 {
        private final List<Runnable> listeners = new ArrayList<>();
        private boolean done;
        private Object value;

        public synchronized boolean set(Object result) {
            if (done) {
                return false;
            }
            value = result;
            done = true;
            for (Runnable listener : listeners) {
                listener.run();
            }
            listeners.clear();
            return true;
        }

        /** Follows the inner future: takes its result when it is done. */
        public void l(c.d.b.a.a.a_2 inner) {
            inner.addListener(() -> set(inner.get()), Runnable::run);
        }

        @Override
        public synchronized void addListener(Runnable listener, Executor executor) {
            if (done) {
                executor.execute(listener);
            } else {
                listeners.add(() -> executor.execute(listener));
            }
        }

        @Override
        public synchronized boolean isDone() {
            return done;
        }

        /**
         * Returns at once, null if unset, unlike a Future's get, which blocks until done.
         */
        @Override
        public synchronized Object get() {
            return value;
        }
    }
}
