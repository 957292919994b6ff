// Stand-in for Retrofit's Android callback executor: answers are posted to the main thread.
package common;

public class MainExecutor extends QueueExecutor {
}
