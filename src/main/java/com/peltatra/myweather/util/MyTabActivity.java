/*
 * Base activity that keeps a strip of tab views and a ScrollLayout of pages at matching indexes.
 * addTab inflates both and records the tag's index. A tab click or selectTab scrolls the pager,
 * and the pager's page callback then highlights the tab and calls onTabSelected.
 */
package com.peltatra.myweather.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

public class MyTabActivity
  extends Activity
{
  ScrollLayout scrollLayout;
  MyTabLayout tabLayout;
  /**
   * Maps a tag to its index in both tabLayout and scrollLayout. A repeated tag overwrites its
   * entry, so the earlier tab with that tag then scrolls to the newer page.
   */
  HashMap<String, Integer> tabIndexMap = new HashMap();
  
  protected void onTabSelected(int index, String tag) {}
  
  protected final void selectTab(String tag)
  {
    // The tag must already have been added by addTab; otherwise the lookup gives null and unboxing
    // throws. Selecting the page already in view calls no listener, because scrollToPage notifies
    // only when the position changes.
    int index = ((Integer)this.tabIndexMap.get(tag)).intValue();
    this.scrollLayout.scrollToPage(index, false);
  }
  
  public final void addTab(String tag, int layoutResId, int titleResId)
  {
    View tabView = getLayoutInflater().inflate(2130903058, null);
    ImageView iconView = (ImageView)tabView.findViewById(2131492934);
    TextView titleView = (TextView)tabView.findViewById(2131492935);
    iconView.setImageResource(0);
    iconView.setVisibility(8);
    titleView.setText(titleResId);
    View pageView = getLayoutInflater().inflate(layoutResId, null);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)tabView.getLayoutParams();
    if (layoutParams == null)
    {
      layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
    }
    else
    {
      layoutParams.width = -1;
      layoutParams.height = -1;
      layoutParams.weight = 1.0F;
    }
    tabView.setBackgroundResource(this.tabLayout.getNormalBgResId());
    this.tabLayout.addView(tabView, layoutParams);
    if (this.tabLayout.getChildCount() == 1) {
      this.tabLayout.setCurrentTab(0);
    }
    int index = this.tabLayout.indexOfChild(tabView);
    this.tabIndexMap.put(tag, Integer.valueOf(index));
    this.scrollLayout.addView(pageView, index);
    tabView.setTag(tag);
    tabView.setOnClickListener(this.tabClickListener);
  }
  

  private View.OnClickListener tabClickListener = new TabClickListener(this);
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // These lookups only find views once a content view is set, so a subclass has to set it before
    // calling this onCreate; otherwise both fields stay null.
    this.scrollLayout = ((ScrollLayout)findViewById(2131492873));
    this.tabLayout = ((MyTabLayout)findViewById(2131492874));
    this.scrollLayout.setOnPageChangeListener(new TabPageListener(this));
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
