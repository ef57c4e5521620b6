/*
 * Reads one string from the application's manifest meta-data. It returns null when the package
 * lookup throws, when the bundle is absent, or when the name is not present.
 */
package com.peltatra.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class MetaDataUtils {
    public static String getMetaDataString(Context context, String name) {
        String str = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no entries.
            if (applicationInfo != null && applicationInfo.metaData != null) {
                str = applicationInfo.metaData.getString(name);
            }
        } catch (Exception e) {
        }

        return str;
    }
}
