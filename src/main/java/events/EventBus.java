package events;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Channels by event id, through which dialogs hand their answer to the screen that showed them. */
public class EventBus {
    private static final EventBus instance = new EventBus();
    /**
     * Channels are never removed; each id keeps its LiveData for the life of the process.
     */
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    /**
     * A random UUID keeps ids from different dialogs apart.
     */
    public static String newEventId() {
        return UUID.randomUUID().toString();
    }

    public static EventBus getInstance() {
        return instance;
    }

    /**
     * Synchronized, so callers asking for the same id always get the same channel.
     */
    public synchronized MutableLiveData<Object> channel(String eventId) {
        MutableLiveData<Object> channel = channels.get(eventId);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(eventId, channel);
        }
        return channel;
    }
}
