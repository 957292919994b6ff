// Stand-in for the UMP consent SDK's task queue: tasks run in order on the main thread's queue.
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class QueueExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
