/*
 * Stateless helpers for dp conversion, version lookup, relative date labels, running-service
 * checks and SQLite table existence; each takes its Context or database from the caller.
 */
package com.peltatra.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.peltatra.myweather.R;

import java.util.List;

public final class AppUtils {
    /**
     * Adding 0.5 before the int cast rounds the result, e.g. density 1.5 and 3dp give 4.5 + 0.5 =
     * 5.0, cast to 5, where truncation alone would give 4.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp
                + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        String version = null;
        // Returns null when the lookup throws NameNotFoundException.
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;

    }

    public static String formatRelativeTime(Context context, long timeMillis) {
        StringBuffer buffer = new StringBuffer();
        long now = System.currentTimeMillis();

        Time dstTime = new Time();
        dstTime.set(timeMillis);

        Time nowTime = new Time();
        nowTime.set(now);

        // A different year gives the date with its year followed by the time, with no separator
        // between them. In the same year, a difference of 0 or 1 days gives the today or yesterday
        // string resource, and any other difference gives the date alone.
        if (dstTime.year != nowTime.year) {
            buffer.append(DateUtils.formatDateTime(context, timeMillis,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
            int flags2 = DateUtils.FORMAT_SHOW_TIME;
            buffer.append(DateUtils.formatDateTime(context, timeMillis, flags2));
        } else {
            Time dstTime1 = new Time();
            dstTime1.set(timeMillis);

            Time nowTime1 = new Time();
            nowTime1.set(now);

            // Day-of-year difference, meaningful because both times share a year, e.g. 2 for two
            // days back. A future time gives a negative value and falls to the plain date.
            int diff = nowTime1.yearDay - dstTime1.yearDay;

            if (diff == 0) {
                String text1 = context.getString(R.string.date_format_today);
                buffer.append(text1);

            } else if (diff == 1) {
                String text1 = context.getString(R.string.date_format_yestreday);
                buffer.append(text1);

            } else {
                int flags3 = DateUtils.FORMAT_SHOW_DATE;
                buffer.append(DateUtils.formatDateTime(context, timeMillis,
                        flags3));
            }
        }
        return buffer.toString();
    }

    /**
     * Checks only the first 30 services ActivityManager reports and compares the full class name
     * exactly.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            {
                if (runningServiceInfo.service.getClassName().toString().equals(className)) {
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }

    /**
     * Counts sqlite_master rows of type table that match the trimmed name, bound as a parameter. A
     * null name, a query exception or a zero count returns false.
     */
    public static boolean hasTable(SQLiteDatabase db, String table) {
        if (table != null) {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            try {
                Cursor cursor = db.rawQuery(sql, new String[] { table.trim() });
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    cursor.close();
                    if (count > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return false;
    }
}
