/*
 * Sends a named analytics event through the SDK's shared instance, tagged with App.phoneNumber and
 * carrying the current epoch time in milliseconds as "launch_time".
 */
package app.lanberia.utils;

import app.lanberia.App;

import ir.metrix.sdk.Metrix;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker
{
    public void trackEvent(String event)
    {
        Map<String,String> tagHashMap = new HashMap<>();
        tagHashMap.put("phoneNumber", App.phoneNumber);
        Map<String,Double> valueHashMap = new HashMap<>();
        valueHashMap.put("launch_time", (double) System.currentTimeMillis());
        Metrix.getInstance().newEvent(event, tagHashMap, valueHashMap);
    }
}
