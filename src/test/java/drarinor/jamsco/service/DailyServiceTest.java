/*
 * A Robolectric test that starts DailyService, reads the alarm it schedules, and fires that
 * alarm's AlarmReceiver intent directly at chosen local hours. The hour is chosen by shifting the
 * default time zone. It expects no notification at 3, one at 14 even when fired twice, and a later
 * alarm still pending.
 */
package drarinor.jamsco.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The daily service arms the reminder; at an allowed hour the reminder notifies once a day. */
@RunWith(RobolectricTestRunner.class)
public class DailyServiceTest {
    private static void setHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The zone offset is the wanted hour minus the current UTC hour, in milliseconds. For
        // example, at 10 UTC, asking for 14 gives plus 4 hours and asking for 3 gives minus 7
        // hours.
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600000, "test"));
    }

    @Test
    public void armsTheReminderWhichNotifiesOnceAtAnAllowedHour() {
        Context app = RuntimeEnvironment.getApplication();
        // The service gets flags 0 and start id 1.
        Robolectric.buildService(DailyService.class).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // This is the intent inside the alarm's PendingIntent, which is delivered by hand below.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        setHour(3);
        new AlarmReceiver().onReceive(app, fired);
        // Hour 3 is not an allowed hour, so nothing is posted.
        assertEquals(0, shadowOf(notifications).size());
        setHour(14);
        new AlarmReceiver().onReceive(app, fired);
        new AlarmReceiver().onReceive(app, fired);
        // Two fires at hour 14 still give only one notification, the once-a-day rule.
        assertEquals(1, shadowOf(notifications).size());
        // After firing, an alarm is still scheduled at a time in the future.
        assertTrue(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
    }
}
