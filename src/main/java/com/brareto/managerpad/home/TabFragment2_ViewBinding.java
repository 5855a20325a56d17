/*
 * Attaches TabFragment2's progress bar, tab strip and pager from its inflated layout to the
 * fragment's fields, and clears them on unbind. Each lookup fails with an error naming the field
 * if the id is missing or the view is of another type.
 */
package com.brareto.managerpad.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.managerpad.R;

public class TabFragment2_ViewBinding implements Unbinder {
  private TabFragment2 target;

  @UiThread
  public TabFragment2_ViewBinding(TabFragment2 target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment2 target = this.target;
    // Holding the target in a local and nulling this.target first makes a second unbind throw
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
