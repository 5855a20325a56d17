/*
 * Connects TabFragment1 to its inflated layout: the constructor looks up the four views by id,
 * casts them into the fragment's fields and loads the top_title string array from the layout's
 * resources. unbind later clears the view fields, and each instance serves one target and can be
 * unbound once.
 */
package com.brareto.managerpad.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.managerpad.R;

public class TabFragment1_ViewBinding implements Unbinder {
  private TabFragment1 target;

  @UiThread
  public TabFragment1_ViewBinding(TabFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type, and the quoted field name goes into that error.
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rv_teacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvProfession = Utils.findRequiredViewAsType(source, R.id.rv_profession, "field 'rvProfession'", RecyclerView.class);
    target.flProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'flProgress'", FrameLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.mTopTitle = source.getContext().getResources().getStringArray(R.array.top_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment1 target = this.target;
    // A second unbind throws rather than passing silently; mTopTitle is not cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTeacher = null;
    target.rvProfession = null;
    target.flProgress = null;
    target.rvTop = null;
  }
}
