/*
 * Static logging facade over Android's Log. The debug, info, warn and error helpers each call log
 * with a fixed level, and printThrowable writes stack traces through printStackTrace, which goes
 * to standard error. A single minLevel, set through setMinLevel, filters all of them.
 */
package com.peltatra.log;

import android.util.Log;

import java.text.SimpleDateFormat;

public final class Logger {
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
            "[yyyy-MM-dd HH:mm:ss.SSS]");

    /**
     * Defaults to DBG, so every level is printed until setMinLevel changes it.
     */
    private static LogLevel minLevel = LogLevel.DBG;

    public static void setMinLevel(LogLevel level) {
        minLevel = level;
    }

    // Output only happens while the minimum level is DBG.
    private static void log(LogLevel level, String tag, String msg) {
        // A null tag drops the message, and a null message is logged as an empty string.
        if (tag != null) {
            if (msg == null) {
                msg = "";
            }
            // Ordinals run from DBG=0 to CRIT=4, so with minLevel DBG every level passes this
            // test.
            if (level.ordinal() >= minLevel.ordinal()) {
                if (minLevel == LogLevel.DBG)
                    switch (level) {
                        case DBG:
                            Log.d(tag, msg);
                            break;
                        case INF:
                            Log.i(tag, msg);
                            break;
                        case WAR:
                            Log.w(tag, msg);
                            break;
                        case ERR:
                            Log.e(tag, msg);
                            break;
                        // CRIT has no Log method of its own and is written at error priority, like
                        // ERR.
                        case CRIT:
                            Log.e(tag, msg);
                            break;
                    }
            }
        }
    }

    public static void debug(String tag, String msg) {
        Thread.currentThread().getId();
        Logger.log(LogLevel.DBG, tag, msg);
    }

    public static void printThrowable(Throwable e) {
        if (minLevel == LogLevel.DBG) {
            e.printStackTrace();
        }
    }

    public static void info(String tag, String msg) {
        Thread.currentThread().getId();
        Logger.log(LogLevel.INF, tag, msg);
    }

    public static void warn(String tag, String msg) {
        Thread.currentThread().getId();
        Logger.log(LogLevel.WAR, tag, msg);
    }

    public static void error(String tag, String msg) {
        Thread.currentThread().getId();
        Logger.log(LogLevel.ERR, tag, msg);
    }
}
