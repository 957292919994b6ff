package tasks;

/** The process's network monitor, made once by the splash before it checks the connection. */
public class NetworkMonitor {
    /**
     * Null until the splash creates it; nothing in this class assigns it.
     */
    public static NetworkMonitor instance;

    public NetworkMonitor(int kind) {
    }
}
