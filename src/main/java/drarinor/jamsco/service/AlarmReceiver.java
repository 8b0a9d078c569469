/*
 * Posts a reminder notification at most once per stretch of allowed hours, driven by an alarm that
 * re-arms itself every minute. Each onReceive reads the comma-separated hour list from a string
 * resource and schedules the next broadcast to itself. It then checks the current hour against
 * that list. A "daily" boolean in MyPrefs records that the notification was shown: it is set when
 * one is posted and cleared on the first tick outside the allowed hours.
 */
package drarinor.jamsco.service;

import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.R;
import drarinor.slideshow.valentinemoviemaker.lovemoviemaker.valentinedayphotomoviemaker.valentinedaymoviemaker_splash.MainActivity;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Filled from the allowed_hours resource on each onReceive, and null until the first broadcast
     * arrives, so isHourAllowed must not run before that.
     */
    String[] allowedHours;

    public AlarmReceiver() {
    }

    public void showNotification(Context context, String title, String text) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification must name a channel, so the high-importance channel is
        // created before the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_id";
            String channelName = "notification";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            builder = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.drawable.logo)
                    .setChannelId(channelId)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);
            Notification not = builder.build();
            not.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

            if(manager!=null)
                manager.createNotificationChannel(notificationChannel);
        } else {
            // Before O there are no channels, so the priority is set on the builder instead.
            builder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.logo)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setContentIntent(contentIntent)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(true);
            Notification not = builder.build();
            not.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        }

        // The accent colour is only applied from Lollipop on; both branches set the same icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.logo);
            builder.setColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            builder.setSmallIcon(R.drawable.logo);
        }

        // The notification is built again here so it carries the colour set above. An id taken
        // from the current time in milliseconds, cast to int, gives each post a new id, so earlier
        // notifications are not replaced.
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
        if (manager != null) {
            manager.notify((int) System.currentTimeMillis(), notification);
        }
    }

    /**
     * Parses each entry with Integer.parseInt on every call, so entries must be bare integers: a
     * space or other text throws NumberFormatException. Matches are against HOUR_OF_DAY, 0 to 23.
     */
    public boolean isHourAllowed(int hour) {
        for (String s : allowedHours) {
            int allowedHour = Integer.parseInt(s);
            if (allowedHour == hour) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("RRR", "Receiver");

        allowedHours = context.getString(R.string.allowed_hours).split(",");
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = prefs.edit();

        intent.getStringExtra("first");
        Intent myIntent = new Intent(context, AlarmReceiver.class);
        myIntent.putExtra("first", "second");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so set
        // replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Reschedule this receiver one minute from now
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60), pendingIntent);

        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        Boolean daily = prefs.getBoolean("daily", false);
        Log.d("HHH", hour + "");

        // Example with a list of 9,20: at 9:00 the flag is false, so the notification posts and
        // the flag is set. Ticks from 9:01 to 9:59 do nothing, the 10:00 tick clears the flag, and
        // 20:00 notifies again. Adjacent hours such as 9,10 share one notification.
        if (isHourAllowed(hour)) {
            editor = prefs.edit();
            Log.d("HHH", "Hour matched");
            if (!daily) {
                showNotification(context, context.getString(R.string.photo_slide_show_streme), context.getString(R.string.photo_slide_show_freeeeeeeeeeeeeeeeeeeeee));
                editor = prefs.edit();
                editor.putBoolean("daily", true);
                // commit writes synchronously, so the flag is stored before the next tick a minute
                // later.
                editor.commit();
            }
        } else {
            editor = prefs.edit();
            editor.putBoolean("daily", false);
            editor.commit();
        }
        Log.d("HHH", "func end");
    }
}
