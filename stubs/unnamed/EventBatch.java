// Stand-in for the data transport's BatchedLogRequest: the events sent in one request.
package unnamed;

import java.util.List;

public final class EventBatch {
    public final List<Object> events;

    public EventBatch(List<Object> events) {
        this.events = events;
    }
}
