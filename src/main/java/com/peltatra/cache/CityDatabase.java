/*
 * Process-wide singleton that makes sure the city database bundled in the app exists on the
 * device, then reads provinces, cities and towns from it. initAsync starts a thread that runs
 * checkDatabase. That method copies the raw resource to the database path when the file is
 * missing, or deletes and re-copies it when a test query on towns fails. Each read method opens a
 * readable database through the shared helper, fills a caller-supplied list or returns one match,
 * then closes the cursor and the database. All of these methods synchronize on the instance, so
 * reads wait while a running check holds the lock.
 */
package com.peltatra.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltatra.myweather.App;
import com.peltatra.myweather.R;
import com.peltatra.myweather.city.City;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.city.Town;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 城市数据库操作类
 */
public final class CityDatabase {
	/**
	 * Shared by every method; each call opens and closes its own database handle from it.
	 */
	private CityDatabaseHelper helper;
	private static CityDatabase instance;

	private CityDatabase() {
		helper = new CityDatabaseHelper(App.getInstance()
				.getApplicationContext());
	}

	/**
	 * Creates the instance on first call; the constructor reads App.getInstance(), which
	 * App.onCreate sets before it calls this.
	 */
	public static CityDatabase getInstance() {
		if (instance == null) {
			instance = new CityDatabase();
		}
		return instance;
	}

	/**
	 * 从apk拷贝数据库
	 */
	private static void copyDatabase(Context ctx) {
		InputStream is = null;
		FileOutputStream out = null;
		// This is the same path SQLiteOpenHelper uses for DB_NAME, so the helper later opens the
		// copied file.
		File file = ctx.getDatabasePath(CityDatabaseHelper.DB_NAME);
		try {
			// An existing file is left untouched, so callers that want a fresh copy must delete
			// the file first.
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				file.createNewFile();
				is = ctx.getResources().openRawResource(R.raw.db_citys);
				out = new FileOutputStream(file);
				byte[] data = new byte[4096];
				int len;
				// Copies in 4096-byte chunks until read returns -1; an error is only printed,
				// which can leave a partial file behind.
				while ((len = is.read(data)) != -1) {
					out.write(data, 0, len);
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * 检查数据库
	 */
	synchronized void checkDatabase(Context ctx) {
		Cursor cursor = null;
		boolean b = ctx.getDatabasePath(CityDatabaseHelper.DB_NAME).exists();
		if (b) {
			SQLiteDatabase db = helper.getReadableDatabase();
			if (db != null) {
				try {
					// Probes the towns table and its pinyin column; if either is missing the query
					// throws and the catch rebuilds the file.
					cursor = db.query("towns",
							new String[] { "pinyin" }, null, null, null, null,
							null);
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
					db.close();
					db = null;
				} catch (Exception e) {
					// Closes the handle before deleting, so the file is not held open while it is
					// replaced.
					db.close();
					db = null;
					// copyDatabase keeps an existing file, so the broken one goes first.
					ctx.deleteDatabase(CityDatabaseHelper.DB_NAME);
					copyDatabase(ctx);
				}
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			if (db != null) {
				db.close();
				db = null;
			}
		} else {
			copyDatabase(ctx);
		}
		System.gc();
	}

	/**
	 * 异步打开数据库
	 */
	public final void initAsync(Context ctx) {
		// Returns at once; the check runs on a new DbInitThread, which waits for this instance's
		// lock.
		new DbInitThread(this, ctx).start();
	}

	/**
	 * 根据名称查询城镇，找不到时按第一个名称查询
	 */
	public final synchronized Place findTown(String province, String town) {
		Place result = null;
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db != null) {
			Cursor cursor = null;
			try {
				// String.valueOf turns a null town into the text "null", so a null name searches
				// for that literal.
				final String[] COLUMNS = { "town_id", "name", "weather_id" };
				cursor = db.query("towns", COLUMNS, "name=?",
						new String[] { String.valueOf(town) }, null, null, null);
				if (cursor != null) {
					// When several rows share a name, only the first one is used.
					if (cursor.moveToFirst()) {
						result = new Place(cursor.getString(0),
								cursor.getString(1), cursor.getString(2));
						cursor.close();
						cursor = null;
					} else {
						// 没有找到对应的城镇
						cursor.close();
						// Fallback that looks up the province name in the towns table: if town "A"
						// has no row, a town row named after province "B" is returned instead.
						cursor = db.query("towns", COLUMNS,
								"name=?", new String[] { String.valueOf(province) },
								null, null, null);
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								result = new Place(cursor.getString(0),
										cursor.getString(1),
										cursor.getString(2));
							}
							cursor.close();
							cursor = null;
						}
					}
				}
			} catch (Exception e) {
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			db.close();
		}
		System.gc();
		return result;
	}

	/**
	 * 读取省份数据
	 */
	public final synchronized void loadProvinces(List<Place> list) {
		// Unlike the other readers this has no try/catch, so a query exception reaches the caller.
		// Rows are appended to the list and the list is not cleared first.
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = null;
		if (db != null) {
			cursor = db.query("provinces", new String[] {
					"province_id", "name" }, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						// Provinces carry no weather id, so the third field is null.
						list.add(new Place(cursor.getString(0), cursor
								.getString(1), null));
					} while (cursor.moveToNext());
				}
				cursor.close();
				cursor = null;
			}
		}
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (db != null) {
			db.close();
			db = null;
		}
		System.gc();
	}

	/**
	 * 读取城市数据
	 */
	public final synchronized void loadCitys(List<City> list) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db != null) {
			Cursor cursor = null;
			try {
				cursor = db.query("citys", new String[] {
						"city_id", "name", "province_id" }, null, null, null,
						null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						do {
							// Arguments are passed as province_id, city_id, name, which is not the
							// column order of the query.
							list.add(new City(cursor.getString(2), cursor
									.getString(0), cursor.getString(1)));
						} while (cursor.moveToNext());
					}
					cursor.close();
					cursor = null;
				}
			} catch (Exception e) {
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			if (db != null) {
				db.close();
				db = null;
			}
		}
		System.gc();
	}

	/**
	 * 读取城镇数据
	 */
	public final synchronized void loadTowns(List<Town> list) {
		SQLiteDatabase db = helper.getReadableDatabase();
		if (db != null) {
			Cursor cursor = null;
			try {
				final String[] COLUMNS = { "town_id", "name", "weather_id",
						"pinyin", "first_pinyin", "top_city", "city_id" };
				cursor = db.query("towns", COLUMNS, null, null,
						null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						do {
							// Arguments are city_id, town_id, name, weather_id, pinyin,
							// first_pinyin, and a top flag that is true for any top_city value
							// above 0.
							list.add(new Town(cursor.getString(6), cursor
									.getString(0), cursor.getString(1),
									cursor.getString(2), cursor.getString(3),
									cursor.getString(4), cursor.getInt(5) > 0));
						} while (cursor.moveToNext());
					}
					cursor.close();
					cursor = null;
				}
			} catch (Exception e) {
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
			if (db != null) {
				db.close();
				db = null;
			}
		}
		System.gc();
	}

}
