/*
 * Assigns Tab2MainFragment's topbar, tab segment and pager fields from the inflated view by id,
 * wires no click handlers, and releases nothing in unbind.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.fenvidor.erhrth.phoneban.R;

public class Tab2MainFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup fails when its id is absent from the layout or the view there has a different
   * type.
   */
  public Tab2MainFragment_ViewBinding(Tab2MainFragment target, View source) {
    target.topbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tabSegment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
    target.pager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
