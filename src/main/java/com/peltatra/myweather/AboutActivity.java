/*
 * About screen that formats the app label and the installed version name into string resources. It
 * also places a banner ad inside the ll_ad_parent layout.
 */
package com.peltatra.myweather;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.waps.AppConnect;

import com.peltatra.ads.AdManager2;
import com.peltatra.util.AppUtils;

/**
 * 关于
 */
public class AboutActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView; Android throws if it is called later.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_about);
		TextView appName = (TextView) findViewById(R.id.appName);
		String name = getString(R.string.app_label);
		appName.setText(getString(R.string.about_app_name, name));
		TextView version = (TextView) findViewById(R.id.version);
		// The version name comes from AppUtils, not from a resource, so it follows the installed
		// package.
		String ver = AppUtils.getAppVersionName(this.getApplicationContext());
		version.setText(getString(R.string.about_app_version, ver));
		AdManager2.getInstance();
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_ad_parent);
		AppConnect.getInstance(this).showBannerAd(this, adLayout);
	}
}
