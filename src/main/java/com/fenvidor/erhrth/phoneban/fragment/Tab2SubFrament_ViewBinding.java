/*
 * Assigns Tab2SubFrament's empty_view and list fields from the inflated view by id. Each lookup
 * fails if the id is missing or the view has another type, and unbind releases nothing.
 */
package com.fenvidor.erhrth.phoneban.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.fenvidor.erhrth.phoneban.R;

public class Tab2SubFrament_ViewBinding implements Unbinder {
  public Tab2SubFrament_ViewBinding(Tab2SubFrament target, View source) {
    target.empty_view = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
