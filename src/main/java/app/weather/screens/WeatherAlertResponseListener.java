/*
 * Parses the alert answer that WeatherAlertService requests and turns each entry into a
 * notification, sent as a broadcast to MyNotificationPublisher with the notification and its id as
 * extras.
 */
package app.weather.screens;

import android.app.Notification;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import radar.accurate.weather.forecast.live.openweather.MyNotificationPublisher;

/**
 * Hands MyNotificationPublisher a notification of each alert in the answer (headline as title,
 * description as text) under an id from its headline, so the same alert found by a later check
 * replaces its notification. A missing "alerts" or "alert" entry is only printed.
 */
public class WeatherAlertResponseListener implements Response.Listener {
    /**
     * The service is the Context for building notifications and for sending the broadcasts.
     */
    public final WeatherAlertService service;

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers Object; the cast holds because the service passes this
        // listener to a JsonObjectRequest.
        JSONObject data = (JSONObject) response;
        Log.d("Constraints", " WeatherAlertService ==> onResponse: " + data);
        try {
            // getJSONObject and getJSONArray throw JSONException when a key is absent, so an
            // answer without alerts never reaches the loop.
            JSONArray alerts = data.getJSONObject("alerts").getJSONArray("alert");
            for (int i = 0; i < alerts.length(); i++) {
                JSONObject alert = alerts.getJSONObject(i);
                // A missing headline or desc also throws, which ends the loop and skips the alerts
                // after it, not just this one.
                String headline = alert.getString("headline");
                // The channel id must match the one the service creates, since on Android 8 and
                // later a notification posts only to an existing channel.
                Notification notification = new NotificationCompat.Builder(service, "10001")
                        .setSmallIcon(android.R.drawable.ic_dialog_alert)
                        .setContentTitle(headline)
                        .setContentText(alert.getString("desc"))
                        .build();
                // Example: an array of three alerts sends three broadcasts, in array order, each
                // with its own notification.
                service.sendBroadcast(new Intent(service, MyNotificationPublisher.class)
                        .putExtra("notification", notification)
                        .putExtra("notification-id", headline.hashCode()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public WeatherAlertResponseListener(WeatherAlertService ref) {
        this.service = ref;
    }
}
