/*
 * Callback that ScrollLayout.scrollToPage invokes with the target page index.
 */
package com.peltatra.myweather.util;

public interface PageChangeListener {
	  
	public void onPageSelected(int page);
	
}
