/*
 * SQLiteOpenHelper for the city database file, declaring the provinces, citys and towns tables
 * that CityDatabase queries. onCreate adds a table only when AppUtils.hasTable reports it absent,
 * so running it on a file that already has tables does not fail. onUpgrade drops all three tables
 * and rebuilds them empty.
 */
package com.peltatra.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltatra.log.Logger;
import com.peltatra.util.AppUtils;

final class CityDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * CityDatabase also copies and deletes the file under this name, so both classes must use this
	 * same value.
	 */
	static final String DB_NAME = "db_citys";
	private static final int DB_VERSION = 1;

	CityDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Logger.debug("CitysDatabaseHelper", "onCreate");
		if (!AppUtils.hasTable(db, "provinces")) {
			db.execSQL("create table provinces(province_id TEXT PRIMARY KEY,name TEXT)");
		}
		if (!AppUtils.hasTable(db, "citys")) {
			db.execSQL("create table citys(city_id TEXT PRIMARY KEY,province_id TEXT,name TEXT)");
		}
		if (!AppUtils.hasTable(db, "towns")) {
			db.execSQL("create table towns(town_id TEXT PRIMARY KEY,city_id TEXT,weather_id TEXT,top_city INTEGER,pinyin TEXT,first_pinyin TEXT,name TEXT)");
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS provinces");
		db.execSQL("DROP TABLE IF EXISTS citys");
		db.execSQL("DROP TABLE IF EXISTS towns");
		// After an upgrade the tables are empty; the bundled rows come back only through
		// copyDatabase, which runs when the file is missing.
		onCreate(db);
	}

}
