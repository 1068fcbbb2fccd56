/*
 * Foreground service that polls for weather alerts: onStartCommand registers the channel, promotes
 * itself with an ongoing notification, sets isRunning and calls run. run queues one Volley request
 * and reposts itself on the main-thread handler, and onDestroy clears the flag and removes the
 * pending callback, which ends the cycle.
 */
package app.weather.screens;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.JsonObjectRequest;

import network.VolleySingleton;
import radar.accurate.weather.forecast.live.R;

/**
 * Weather alerts, kept in the foreground with its notification while started: checks the alerts of
 * OpenWeatherHomeActivity's place on start and then every hour until stopped (a failed check is
 * dropped). isRunning tells WeatherAlertActivity whether it runs.
 */
public class WeatherAlertService extends Service implements Runnable {
    /**
     * Static, so the activity can read it without binding; it reflects only the calls to
     * onStartCommand and onDestroy in this process.
     */
    public static boolean isRunning = false;
    /**
     * Tied to the main looper, so every repeat of run executes on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // NotificationChannel exists only from API 26; creating a channel whose id already exists
        // leaves it in place, so repeating this on every start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10001", "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Id 1 belongs to this ongoing notification alone; the alerts post under headline-based
        // ids.
        startForeground(1, new NotificationCompat.Builder(this, "10001")
                .setSmallIcon(android.R.drawable.ic_dialog_alert)
                .setContentTitle(getString(R.string.weather_alerts))
                .build());
        isRunning = true;
        run();
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public void run() {
        VolleySingleton.getInstance(this).addToRequestQueue(new JsonObjectRequest(WeatherAlertActivity.alertsUrl(), new WeatherAlertResponseListener(this), null));
        // The delay is in milliseconds, 60 × 60 × 1000 = 3600000, one hour, counted from when the
        // request is queued rather than from its answer.
        handler.postDelayed(this, 3600000);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Without removing the pending run the handler would keep calling run after the service is
        // destroyed.
        handler.removeCallbacks(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that cannot be bound.
        return null;
    }
}
