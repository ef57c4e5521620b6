/*
 * Drives the settings and about screens through Robolectric and checks what each choice leaves in
 * the default shared preferences, the AlarmManager, the notification manager, toasts and the ad
 * log. Settings is reached the way a user gets there: the main menu item is clicked and
 * SettingActivity is built from the intent that click started. Taps go to the preference list by
 * position, which the tests use as 0 auto update, 1 update rate and 2 notification. Every click or
 * broadcast is followed by idling the main looper, so the work it posted has run before anything
 * is asserted.
 */
package com.peltatra.myweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.peltatra.ads.PopAdLoader;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {
    /**
     * One hour in milliseconds, the unit of alarm trigger times, so two hours is 7,200,000.
     */
    private static final long HOUR = 3600 * 1000L;

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Null when no alarm is pending, which the tests read as the update alarm being cancelled.
     */
    private static ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static void broadcast(String action) {
        app().sendBroadcast(new Intent(action));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens Settings from the main screen's menu. */
    private static SettingActivity openSettings() {
        addCity(SHENZHEN);
        WeatherActivity main = launch().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    /** Taps the preference at the position, as a user does. */
    private static void tap(SettingActivity settings, int position) {
        ListView list = settings.getListView();
        // A null view is enough, because the click goes to the list's item click listener, which
        // passes it to the preference at that position; reordering the preferences changes what
        // every test taps.
        list.performItemClick(null, position, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void enterRate(SettingActivity settings, String rate) {
        tap(settings, 1);
        ((EditTextPreference) settings.findPreference("update_rate")).getEditText().setText(rate);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void updateRateTakesOneToElevenHoursAndShowsIt() {
        SettingActivity settings = openSettings();
        EditTextPreference rate = (EditTextPreference) settings.findPreference("update_rate");
        assertEquals("每2小时更新一次", rate.getSummary());
        enterRate(settings, "11");
        assertEquals("每11小时更新一次", rate.getSummary());
        enterRate(settings, "1");
        assertEquals("每1小时更新一次", rate.getSummary());
        // 0 and 12 fall outside 1 to 11, and abc is not a number, so each is refused with the same
        // toast. The toast is reset first so that an earlier toast can't satisfy the check.
        for (String refused : new String[] { "0", "12", "abc" }) {
            ShadowToast.reset();
            enterRate(settings, refused);
            assertEquals("更新间隔只能是1到11小时", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("每1小时更新一次", rate.getSummary());
        // The default of 0 passed here is outside the valid range, so a missing key fails instead
        // of passing by chance.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("updateSplitTime", 0));
    }

    @Test
    public void autoUpdateOffCancelsTheAlarmAndOnSetsItAgain() {
        SettingActivity settings = openSettings();
        assertNotNull(alarm());
        tap(settings, 0);
        assertNull(alarm());
        // Turning auto update off also disables the rate entry; the second tap restores both the
        // alarm and the entry.
        assertFalse(settings.findPreference("update_rate").isEnabled());
        tap(settings, 0);
        assertNotNull(alarm());
        assertTrue(settings.findPreference("update_rate").isEnabled());
    }

    @Test
    public void startAndBootScheduleTheAlarmFromTheUpdateRate() {
        long now = System.currentTimeMillis();
        // This test launches no activity, so the alarm checked is the one already pending when it
        // starts, two hours ahead, with 5,000 ms allowed for the time since it was set.
        assertEquals(now + 2 * HOUR, alarm().triggerAtTime, 5000);
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("updateSplitTime", 5).commit();
        // After a rate of 5 is stored, boot reschedules the alarm with no tolerance: a stored
        // updateTime T gives exactly T + 18,000,000. The alarm is therefore counted from the
        // stored update time, not from the clock at boot.
        broadcast("android.intent.action.BOOT_COMPLETED");
        long updated = PreferenceManager.getDefaultSharedPreferences(app()).getLong("updateTime", 0);
        assertEquals(updated + 5 * HOUR, alarm().triggerAtTime);
    }

    @Test
    public void theAlarmUpdatesTheCurrentCityAndSchedulesTheNext() {
        addCity(SHENZHEN);
        // Setting the stored value to null makes the wait below pass only once the update has
        // written this city's weather again.
        PrefsHelper.putPref(SHENZHEN.id, null, app());
        broadcast("com.peltatra.myweather.ACTION_UPDATE_WEATHER");
        waitUntil(() -> PrefsHelper.getPref(SHENZHEN.id, app()) != null);
        // Handling the update also books the next alarm, two hours from now at the default rate.
        assertEquals(System.currentTimeMillis() + 2 * HOUR, alarm().triggerAtTime, 5000);
    }

    @Test
    public void aStoredUpdateTimeInTheFutureIsTakenAsNow() {
        addCity(SHENZHEN);
        long now = System.currentTimeMillis();
        // An updateTime 10 hours ahead is set here. Boot must replace it with now and schedule now
        // + 7,200,000 ms, not the now + 43,200,000 ms that counting from the stored value would
        // give.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putLong("updateTime", now + 10 * HOUR).commit();
        PrefsHelper.putPref(SHENZHEN.id, null, app());
        broadcast("android.intent.action.BOOT_COMPLETED");
        assertEquals(now, PreferenceManager.getDefaultSharedPreferences(app()).getLong("updateTime", 0), 5000);
        assertEquals(now + 2 * HOUR, alarm().triggerAtTime, 5000);
        // Boot also fetches the current city, which shows when its stored weather reappears.
        waitUntil(() -> PrefsHelper.getPref(SHENZHEN.id, app()) != null);
    }

    private static Notification notification() {
        // Null means no notification with id 1 is showing, which the last notification test relies
        // on.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void theNotificationShowsTheCurrentCityAndItsButtonRefetches() {
        SettingActivity settings = openSettings();
        tap(settings, 2);
        // The content is RemoteViews; applying it inflates real views whose texts can be read.
        View view = notification().contentView.apply(app(), null);
        assertEquals("深圳", text(view, R.id.notification_cityname_tmp));
        assertEquals(CityManager.getInstance().getCurrentWeather().forecasts.get(0).text,
                text(view, R.id.notification_weather));
        assertTrue(text(view, R.id.notification_temp).matches("-?\\d+°C~-?\\d+°C"));

        // Cleared so that only the refetch started by the notification's button can store weather
        // again.
        PrefsHelper.putPref(SHENZHEN.id, null, app());
        view.findViewById(R.id.notification_update).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitForToast("深圳天气更新成功");
        assertNotNull(PrefsHelper.getPref(SHENZHEN.id, app()));
    }

    @Test
    public void theNotificationFollowsTheCurrentCityOnlyWhileOn() {
        SettingActivity settings = openSettings();
        addCity(BEIJING);
        tap(settings, 2);
        // With the notification on, making Beijing current rewrites its city name.
        CityManager.getInstance().setCurrentWeather(weatherOf(BEIJING.id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("北京", text(notification().contentView.apply(app(), null), R.id.notification_cityname_tmp));

        // Tapping again turns the notification off: it is removed at once, and a later change of
        // city does not bring it back.
        tap(settings, 2);
        assertNull(notification());
        CityManager.getInstance().setCurrentWeather(weatherOf(SHENZHEN.id));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(notification());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        addCity(SHENZHEN);
        WeatherActivity main = launch().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("我的天气", text(about.getWindow().getDecorView(), R.id.appName));
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.version));
        // An entry under the AppConnect tag shows that the about page made an ad call.
        assertFalse(ShadowLog.getLogsForTag("AppConnect").isEmpty());
    }

    @Test
    public void thePopAdShowsOnlyWhenTheConfigAllowsIt() {
        SettingActivity settings = openSettings();
        // With popIndex at -1 the settings page asks for no pop ad, so nothing is logged under
        // that tag.
        assertEquals(-1, PopAdLoader.popIndex);
        assertTrue(ShadowLog.getLogsForTag("AppConnect").isEmpty());
        settings.finish();

        // With popIndex set to 0, opening the add-city page asks for the pop ad and leaves a log
        // entry.
        PopAdLoader.popIndex = 0;
        Robolectric.buildActivity(AddCityActivity.class).setup();
        assertFalse(ShadowLog.getLogsForTag("AppConnect").isEmpty());
    }
}
