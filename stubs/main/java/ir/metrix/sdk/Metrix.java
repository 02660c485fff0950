// Stand-in (stubs/) for the library Metrix analytics SDK (ir.metrix.sdk),
// which no registry serves: a small working replacement written for this project
// from what the app's callers need.
package ir.metrix.sdk;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Metrix analytics SDK (no public artifact could be had). It keeps the events
 * the app reports in memory, and writes them to logcat while logging is enabled. Nothing is
 * sent anywhere.
 */
public class Metrix {

    private static final String TAG = "Metrix";
    private static Metrix instance;

    private String appId;
    private boolean loggingEnabled;
    private final List<Event> events = new ArrayList<>();

    /**
     * One recorded event: its name, text attributes and numeric metrics, and when it happened.
     */
    private static class Event {
        final String name;
        final Map<String, String> attributes;
        final Map<String, Double> metrics;
        final long time;

        Event(String name, Map<String, String> attributes, Map<String, Double> metrics, long time) {
            this.name = name;
            this.attributes = attributes;
            this.metrics = metrics;
            this.time = time;
        }
    }

    private Metrix() {
    }

    /**
     * Sets the app id the events belong to. Calling it again replaces the id; recorded events are
     * kept.
     */
    public static synchronized void initialize(Application application, String appId) {
        getInstance().appId = appId;
        getInstance().log("initialized for app id " + appId);
    }

    public static synchronized Metrix getInstance() {
        if (instance == null) {
            instance = new Metrix();
        }
        return instance;
    }

    public void enableLogging(boolean enable) {
        loggingEnabled = enable;
    }

    /**
     * Records an event. The maps are copied, so later changes by the caller don't alter it.
     */
    public void newEvent(String slug, Map<String, String> attributes, Map<String, Double> metrics) {
        Map<String, String> attributesCopy = attributes == null
                ? new HashMap<String, String>() : new HashMap<>(attributes);
        Map<String, Double> metricsCopy = metrics == null
                ? new HashMap<String, Double>() : new HashMap<>(metrics);
        Event event = new Event(slug, Collections.unmodifiableMap(attributesCopy),
                Collections.unmodifiableMap(metricsCopy), System.currentTimeMillis());
        synchronized (events) {
            events.add(event);
        }
        log("event " + slug + " (app " + appId + ") attributes=" + attributesCopy + " metrics=" + metricsCopy);
    }

    private void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }
}
