/*
 * Helpers for a shared random source, counting whole days and looking up JSON objects.
 */
package com.peltatra.util;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class MiscUtils {

    private static Random random = new Random();

    // Returns a random value from 0 to maxValue inclusive.
    public static int randomInt(int maxValue) {
        int nextInt = random.nextInt();
        // The unsigned shift clears the sign bit, so the remainder is non-negative; e.g. maxValue
        // 3 takes the value mod 4.
        return ((nextInt >>> 1) % (0 + maxValue + 1) + 0);
    }

    public static int daysSince(Long time) {
        Long now = System.currentTimeMillis();
        // Counts whole days elapsed, rounded down; a time at or after now gives -1.
        if (time < now) {
            return (int) ((now - time) / (24 * 3600 * 1000));
        } else {
            return -1;
        }
    }

    public static JSONObject getJsonObject(String json, String key) {
        JSONObject res = null;
        try {
            // A null json gives null; a parse error or a missing object key prints a trace and
            // also gives null.
            if (json != null) {
                JSONObject jsonObject = new JSONObject(json);
                res = jsonObject.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

}
