/*
 * Connects Mian3Fragment to its inflated layout by assigning the list and topbar fields from the
 * source view and routing clicks on the five shortcut views to the fragment's onClick. Each click
 * goes through butterknife's DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenvidor.erhrth.phoneban.R;

public class Mian3Fragment_ViewBinding implements Unbinder {
  /**
   * target is final because each anonymous listener below captures it, and a required id missing
   * from source makes the lookup throw instead of leaving a field null.
   */
  public Mian3Fragment_ViewBinding(final Mian3Fragment target, View source) {
    // findRequiredViewAsType is called for fields; findRequiredView is called for click targets.
    target.list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    butterknife.internal.Utils.findRequiredView(source, R.id.iv_banner, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    butterknife.internal.Utils.findRequiredView(source, R.id.btn_base, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    butterknife.internal.Utils.findRequiredView(source, R.id.btn_jingxuan, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    butterknife.internal.Utils.findRequiredView(source, R.id.btn_shiyong, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    butterknife.internal.Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nothing is released here, so the fields and click listeners stay as the constructor set them.
   */
  @Override
  public void unbind() {
  }
}
