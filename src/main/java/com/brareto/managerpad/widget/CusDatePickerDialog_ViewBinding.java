/*
 * Fills the picker dialog's two RecyclerView fields from the given view tree. Lookups throw
 * IllegalStateException if an id is missing. unbind nulls both fields once and throws if it is
 * called again.
 */
package com.brareto.managerpad.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.managerpad.R;

public class CusDatePickerDialog_ViewBinding implements Unbinder {
  private CusDatePickerDialog target;

  @UiThread
  public CusDatePickerDialog_ViewBinding(CusDatePickerDialog target, View source) {
    this.target = target;

    target.rvYear = Utils.findRequiredViewAsType(source, R.id.rv_year, "field 'rvYear'", RecyclerView.class);
    target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CusDatePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvYear = null;
    target.rvMonth = null;
  }
}
