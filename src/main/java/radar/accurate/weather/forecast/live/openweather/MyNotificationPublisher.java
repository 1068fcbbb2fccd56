/*
 * Posts the Notification that the sender packed into the broadcast intent under "notification",
 * using the int extra "notification-id" as its id, or 0 if that extra is absent. On Android O and
 * later it first creates channel "10001" with high importance, because notifications there need a
 * registered channel.
 */
package radar.accurate.weather.forecast.live.openweather;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Custom broadcast receiver
 * to trigger notification
 */
public class MyNotificationPublisher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = intent.getParcelableExtra("notification");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("10001" ,"NOTIFICATION_CHANNEL_NAME" , NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        int id = intent.getIntExtra("notification-id", 0);
        // Posting again with an id already shown replaces that notification instead of adding
        // another.
        notificationManager.notify(id, notification);
    }
}
