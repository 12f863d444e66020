// Stand-in for the analytics SDK's tracker: logs each event and keeps it.
package ie.welvitec.analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<String> events = new ArrayList<>();

    public void track(String event, Map<String, String> params) {
        String line = params == null ? event : event + " " + params;
        Log.i("Tracker", line);
        events.add(line);
    }

    public List<String> getEvents() {
        return events;
    }
}
