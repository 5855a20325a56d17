/*
 * Connects PayActivity's annotated fields and its click handler to views in the layout, and later
 * disconnects them. The constructor finds each view by id and casts it into the matching field of
 * the target. For each clickable view it attaches a debouncing listener that forwards to
 * onViewClicked. Those views are also kept in private fields so that unbind can detach their
 * listeners, clear the target's fields and drop the target. unbind can run only once after
 * construction.
 */
package com.brareto.managerpad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here marks the bindings as already cleared.
   */
  private PayActivity target;

  /**
   * These references exist only so that unbind can remove the listeners set on these views.
   */
  private View ivSelect1View;
  private View ivSelect2View;
  private View conlPayView;
  private View tvWechatView;
  private View tvAlipayView;
  private View tvPayView;
  private View btn1View;
  private View btn2View;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method for the error raised when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1' and method 'onViewClicked'");
    target.ivSelect1 = Utils.castView(view, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    ivSelect1View = view;
    // Each click passes through a debouncing listener that drops rapid repeats, then goes to
    // onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2' and method 'onViewClicked'");
    target.ivSelect2 = Utils.castView(view, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    ivSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener, so no private reference is kept for them.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    // conl_pay also forwards its clicks, but onViewClicked has no case for its id, so a tap on the
    // panel does nothing.
    view = Utils.findRequiredView(source, R.id.conl_pay, "field 'conlPay' and method 'onViewClicked'");
    target.conlPay = Utils.castView(view, R.id.conl_pay, "field 'conlPay'", ConstraintLayout.class);
    conlPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "method 'onViewClicked'");
    tvAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second call finds target already null and throws instead of touching fields that were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivSelect1 = null;
    target.ivSelect2 = null;
    target.etPrice = null;
    target.webView = null;
    target.ivPay = null;
    target.conlPay = null;
    target.tvPrice = null;

    // Each listener captures the activity, so removing it drops the view's hold on the activity.
    ivSelect1View.setOnClickListener(null);
    ivSelect1View = null;
    ivSelect2View.setOnClickListener(null);
    ivSelect2View = null;
    conlPayView.setOnClickListener(null);
    conlPayView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvAlipayView.setOnClickListener(null);
    tvAlipayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
  }
}
