/*
 * Thread that runs CityDatabase.checkDatabase once with the given context, so the file copy and
 * probe happen off the caller's thread.
 */
package com.peltatra.cache;

import android.content.Context;

final class DbInitThread extends Thread {
	private final Context context;
	final CityDatabase database;

	DbInitThread(CityDatabase db, Context ctx) {
		database = db;
		context = ctx;
	}

	@Override
	public final void run() {
		database.checkDatabase(context);
		// With no Runnable target, Thread.run does nothing here.
		super.run();
	}
}
