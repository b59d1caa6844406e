// Stand-in for the listenable-future interface: a result that tells listeners when it is done.
package c.d.b.a.a;

import java.util.concurrent.Executor;

public interface a_2 {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    Object get();
}
