/*
 * Application subclass that keeps itself in a static field for getInstance. At start it launches
 * the background city database check, installs the crash handler chained to the previous default
 * handler, limits logging to errors, schedules the weather alarm and creates the HTTP helper.
 */
package com.peltatra.myweather;

import android.app.Application;
import android.app.PendingIntent;

import com.peltatra.cache.CityDatabase;
import com.peltatra.log.CrashLogHandler;
import com.peltatra.log.LogLevel;
import com.peltatra.log.Logger;
import com.peltatra.myweather.weather.HttpHelper;

/**
 * 主程序
 */
public class App extends Application {
	private static App instance;

	public static App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.info("MyWeatherApp", "-----------onCreate----------");
		// Must come before CityDatabase.getInstance, whose constructor reads this field.
		instance = this;
		CityDatabase.getInstance().initAsync(this.getApplicationContext());
		CrashLogHandler crashLogHandler = new CrashLogHandler();
		// The previous handler is captured before it is replaced, so the crash handler can still
		// pass crashes on to it.
		Thread.UncaughtExceptionHandler defaultHandler = Thread
				.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(crashLogHandler);
		crashLogHandler.setPreviousHandler(defaultHandler);
		Logger.setMinLevel(LogLevel.ERR);

		// 启动闹钟更新
		AlarmReceiver.scheduleUpdate(this.getApplicationContext(),
				PendingIntent.FLAG_CANCEL_CURRENT);

		HttpHelper.getInstance();
	}

	@Override
	public void onLowMemory() {
		System.gc();
		super.onLowMemory();
	}
}
