// Stand-in for AndroidX's ContextCompat main-executor lookup: c(context) gives an Executor that
// runs each task on the main thread.
package b.j.f;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public class a_2 {

    public static Executor c(Context context) {
        Handler handler = new Handler(context.getMainLooper());
        return command -> {
            if (!handler.post(command)) {
                throw new RejectedExecutionException("main looper is quitting");
            }
        };
    }
}
