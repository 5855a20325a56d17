/*
 * Wires a TabFragment4 form to its layout. The constructor looks up each required view in the
 * source hierarchy, stores it in the fragment's fields, and attaches click listeners that all
 * forward to the fragment's single onViewClicked(View), which must therefore tell taps apart by
 * the view it receives. The fourteen clickable views are also kept in this object so that unbind
 * can detach their listeners later. The constructor must run on the UI thread after the layout is
 * inflated. unbind must be called exactly once, when the fragment's views are torn down, to drop
 * every reference to them.
 */
package com.brareto.managerpad.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.managerpad.R;

/**
 * Holds the links between one fragment instance and one inflated view tree; it is not reusable
 * after unbind.
 */
public class TabFragment4_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already released.
   */
  private TabFragment4 target;

  /**
   * One field per clickable view. The binding keeps its own references because four of these
   * targets have no field in the fragment, and the fragment's fields are nulled before the
   * listeners are removed in unbind.
   */
  private View viewSelectSex;

  private View viewTeacherSelect;

  private View viewLevelSelect1;

  private View viewLevelSelect2;

  private View viewSchoolSelect1;

  private View viewSchoolSelect2;

  private View viewProfessionSelect1;

  private View viewProfessionSelect2;

  private View viewMonthSelect1;

  private View viewMonthSelect2;

  private View viewSave;

  private View viewCard;

  private View viewPay;

  private View viewMsg;

  @UiThread
  public TabFragment4_ViewBinding(final TabFragment4 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the field in the message, if the id is
    // absent from source or the view is not of the requested type. A layout missing any of these
    // ids therefore fails at bind time rather than later with a null field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'etBusiness'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so one lookup serves both uses. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_select_sex, "field 'tvSelectSex' and method 'onViewClicked'");
    target.tvSelectSex = Utils.castView(view, R.id.tv_select_sex, "field 'tvSelectSex'", TextView.class);
    viewSelectSex = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a rapid double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields with no listener are bound in the same way; their order among the clickable
    // views does not matter because each lookup is independent.
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.conlRoot = Utils.findRequiredViewAsType(source, R.id.conl_root, "field 'conlRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_select, "field 'tvTeacherSelect' and method 'onViewClicked'");
    target.tvTeacherSelect = Utils.castView(view, R.id.tv_teacher_select, "field 'tvTeacherSelect'", TextView.class);
    viewTeacherSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_select1, "field 'tvLevelSelect1' and method 'onViewClicked'");
    target.tvLevelSelect1 = Utils.castView(view, R.id.tv_level_select1, "field 'tvLevelSelect1'", TextView.class);
    viewLevelSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_select2, "field 'tvLevelSelect2' and method 'onViewClicked'");
    target.tvLevelSelect2 = Utils.castView(view, R.id.tv_level_select2, "field 'tvLevelSelect2'", TextView.class);
    viewLevelSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_select1, "field 'tvSchoolSelect1' and method 'onViewClicked'");
    target.tvSchoolSelect1 = Utils.castView(view, R.id.tv_school_select1, "field 'tvSchoolSelect1'", TextView.class);
    viewSchoolSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_select2, "field 'tvSchoolSelect2' and method 'onViewClicked'");
    target.tvSchoolSelect2 = Utils.castView(view, R.id.tv_school_select2, "field 'tvSchoolSelect2'", TextView.class);
    viewSchoolSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession_select1, "field 'tvProfessionSelect1' and method 'onViewClicked'");
    target.tvProfessionSelect1 = Utils.castView(view, R.id.tv_profession_select1, "field 'tvProfessionSelect1'", TextView.class);
    viewProfessionSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession_select2, "field 'tvProfessionSelect2' and method 'onViewClicked'");
    target.tvProfessionSelect2 = Utils.castView(view, R.id.tv_profession_select2, "field 'tvProfessionSelect2'", TextView.class);
    viewProfessionSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_select1, "field 'tvMonthSelect1' and method 'onViewClicked'");
    target.tvMonthSelect1 = Utils.castView(view, R.id.tv_month_select1, "field 'tvMonthSelect1'", TextView.class);
    viewMonthSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_select2, "field 'tvMonthSelect2' and method 'onViewClicked'");
    target.tvMonthSelect2 = Utils.castView(view, R.id.tv_month_select2, "field 'tvMonthSelect2'", TextView.class);
    viewMonthSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.lineLevel = Utils.findRequiredView(source, R.id.line_level, "field 'lineLevel'");
    target.conlBot = Utils.findRequiredViewAsType(source, R.id.conl_bot, "field 'conlBot'", ConstraintLayout.class);
    target.conlComplete = Utils.findRequiredViewAsType(source, R.id.conl_complete, "field 'conlComplete'", ConstraintLayout.class);
    // These four action views have no field in the fragment and are only click targets, so the
    // reference kept here is the only handle to them.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card, "method 'onViewClicked'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases every binding made by the constructor; calling it a second time throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TabFragment4 target = this.target;
    // Guards against double unbinding, which would otherwise dereference view fields already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that any later call fails at the guard.
    this.target = null;

    // Nulling the fragment's fields lets the discarded view tree be collected while the fragment
    // itself lives on; code that reads them after unbind sees null.
    target.etName = null;
    target.etIdcard = null;
    target.etPhone = null;
    target.etNumber = null;
    target.etBusiness = null;
    target.etAddress = null;
    target.etContact = null;
    target.etContactPhone = null;
    target.etWechat = null;
    target.etQq = null;
    target.etSource = null;
    target.tvSelectSex = null;
    target.etBirthday = null;
    target.conlRoot = null;
    target.tvTeacherSelect = null;
    target.tvLevelSelect1 = null;
    target.tvLevelSelect2 = null;
    target.tvSchoolSelect1 = null;
    target.tvSchoolSelect2 = null;
    target.tvProfessionSelect1 = null;
    target.tvProfessionSelect2 = null;
    target.tvMonthSelect1 = null;
    target.tvMonthSelect2 = null;
    target.lineLevel = null;
    target.conlBot = null;
    target.conlComplete = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // holds the fragment and would otherwise keep it reachable from the view.
    viewSelectSex.setOnClickListener(null);
    viewSelectSex = null;
    viewTeacherSelect.setOnClickListener(null);
    viewTeacherSelect = null;
    viewLevelSelect1.setOnClickListener(null);
    viewLevelSelect1 = null;
    viewLevelSelect2.setOnClickListener(null);
    viewLevelSelect2 = null;
    viewSchoolSelect1.setOnClickListener(null);
    viewSchoolSelect1 = null;
    viewSchoolSelect2.setOnClickListener(null);
    viewSchoolSelect2 = null;
    viewProfessionSelect1.setOnClickListener(null);
    viewProfessionSelect1 = null;
    viewProfessionSelect2.setOnClickListener(null);
    viewProfessionSelect2 = null;
    viewMonthSelect1.setOnClickListener(null);
    viewMonthSelect1 = null;
    viewMonthSelect2.setOnClickListener(null);
    viewMonthSelect2 = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
  }
}
