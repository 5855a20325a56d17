/*
 * Attaches TabFragment3's keyword field and result list from its inflated layout, and routes
 * clicks on the search button to onViewClicked. The button view is kept in a field so that unbind
 * can remove its listener when it clears the fragment's view fields.
 */
package com.brareto.managerpad.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.managerpad.R;

public class TabFragment3_ViewBinding implements Unbinder {
  private TabFragment3 target;

  /**
   * Kept only so unbind can reach the button and detach its click listener.
   */
  private View searchButton;

  @UiThread
  public TabFragment3_ViewBinding(final TabFragment3 target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchButton = view;
    // DebouncingOnClickListener filters out clicks that come too quickly one after another, so a
    // rapid double tap on the button usually runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.rvSearch = null;

    // The listener holds the fragment, so removing it drops the button's reference to the
    // fragment; a repeated unbind never gets here because the null check above throws first.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
