/*
 * Linear strip of tab views that marks one child as current by swapping backgrounds. The previous
 * current child gets the normal background and the new one gets the current background. Both
 * resource ids are read from the tabLayout styleable. A failed drawable lookup is logged, and that
 * child's background is left as it was.
 */
package com.peltatra.myweather.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.peltatra.log.Logger;
import com.peltatra.myweather.R;

public class MyTabLayout
  extends LinearLayout
{
  private int currentBgResId;
  private int normalBgResId;
  private int currentTab;
  
  public MyTabLayout(Context context)
  {
    super(context);
  }
  
  public MyTabLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Index 1 holds the current-tab background and index 0 the normal one, both defaulting to 0
    // when unset. The code-only constructor also leaves both at 0, so getDrawable throws, the
    // warning is logged, and no background changes.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.tabLayout);
    this.currentBgResId = array.getResourceId(1, 0);
    this.normalBgResId = array.getResourceId(0, 0);
    array.recycle();
  }
  
  public final int getNormalBgResId()
  {
    return this.normalBgResId;
  }
  
  public final void setCurrentTab(int tab)
  {
    // currentTab starts at 0. An index with no child gives null from getChildAt and is skipped by
    // the null checks.
    View view = getChildAt(this.currentTab);
    Drawable drawable = null;
    try
    {
      drawable = getResources().getDrawable(this.normalBgResId);
    }
    catch (Exception e) {
      Logger.warn("MyTabLayout", "setCurrentTab  (getDrawable fail  mNormalBgResId = " + this.normalBgResId + ")");
    }
    if ((view != null) && (drawable != null)) {
      view.setBackgroundDrawable(drawable);
    }
    this.currentTab = tab;
    view = getChildAt(this.currentTab);
    try
    {
      drawable = getResources().getDrawable(this.currentBgResId);
    }
    catch (Exception e) {     
      Logger.warn("MyTabLayout", "setCurrentTab  (getDrawable fail  mCurrentBgResId = " + this.currentBgResId + ")");
    }
    if ((view != null) && (drawable != null)) {
      view.setBackgroundDrawable(drawable);
    }
  }
}
