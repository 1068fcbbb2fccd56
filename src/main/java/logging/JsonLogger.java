/*
 * Static logging helper; log appends the JSON to the caller's StringBuilder, so the label changes
 * after each call.
 */
package logging;

import android.util.Log;

import org.json.JSONObject;

/**
 * Logs a JSON answer after its label.
 */
public final class JsonLogger {
    private JsonLogger() {
    }

    public static void log(JSONObject json, StringBuilder label, String tag) {
        Log.d(tag, label.append(json).toString());
    }
}
