/*
 * Keeps the tab strip in step with the pager: each page selection highlights the matching tab and
 * passes its index and tag to onTabSelected. An index with no tab view only updates the highlight.
 */
package com.peltatra.myweather.util;

import android.view.View;

final class TabPageListener implements PageChangeListener {
	  final MyTabActivity activity;

	  TabPageListener(MyTabActivity activity) { super(); 
	    this.activity = activity; }

	  @Override
	  public final void onPageSelected(int index) {
	    ((MyTabActivity)this.activity).tabLayout.setCurrentTab(index);
	    View view = ((MyTabActivity)this.activity).tabLayout.getChildAt(index);
	    if (view != null)
	      ((MyTabActivity)this.activity).onTabSelected(index, (String)view.getTag());
	  }
	}
