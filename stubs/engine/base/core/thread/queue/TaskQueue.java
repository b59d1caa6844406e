// Stand-in for the game engine's update-thread task queue: the engine runs and clears it each frame.
package engine.base.core.thread.queue;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {
    public final List<Runnable> tasks = new ArrayList<>();
}
