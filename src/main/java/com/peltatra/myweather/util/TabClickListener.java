/*
 * Turns a tab click into a jump to that tab's page; any resulting page change then highlights the
 * tab through TabPageListener.
 */
package com.peltatra.myweather.util;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
  final MyTabActivity activity;

  TabClickListener(MyTabActivity activity) { super(); this.activity = activity; }

  @Override
  public final void onClick(View v) {
    int index = (Integer)((MyTabActivity)this.activity).tabIndexMap.get(v.getTag());
    ((MyTabActivity)this.activity).scrollLayout.scrollToPage(index, false);
  }
}
