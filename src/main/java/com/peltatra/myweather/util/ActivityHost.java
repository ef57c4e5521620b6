/*
 * Lets a page ask its host for views, the context, the activity, launches that return a result,
 * and report the current PageType.
 */
package com.peltatra.myweather.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public interface ActivityHost {
	public Activity getActivity();
	public View findViewById(int viewId);
	public void startActivityForResult(Intent intent,int requestCode);
	public void setPageType(PageType pageType);
	public Context getContext();
}
