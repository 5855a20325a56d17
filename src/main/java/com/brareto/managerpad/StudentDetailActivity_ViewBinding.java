/*
 * Connects StudentDetailActivity's fields to the views in its layout and sends clicks to one
 * handler. The constructor looks up each view by id in source, casts it to the field's type and
 * stores it on target. The seventeen clickable views also get a listener that calls
 * target.onViewClicked(v), and each of them is kept in a field of this class. unbind() may run
 * once, after the constructor: it clears the target's view fields, then removes the listeners, so
 * no view still leads back to the activity.
 */
package com.brareto.managerpad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds StudentDetailActivity's views; every view of its @OnClick list sends clicks to
 * onViewClicked.
 */
public class StudentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind runs, and that null is how a second
   * unbind call is detected.
   */
  private StudentDetailActivity target;

  /**
   * Views that were given a click listener are kept here so unbind can remove the listeners.
   */
  private View tvTeacherSelectView;
  private View tvLevelSelect1View;
  private View tvSchoolSelect1View;
  private View tvLevelSelect2View;
  private View tvSchoolSelect2View;
  private View tvProfessionSelect1View;
  private View tvProfessionSelect2View;
  private View tvMonthSelect1View;
  private View tvMonthSelect2View;
  private View tvSelectSexView;
  /**
   * tv_save has no field on the activity, so this is the only reference to that view.
   */
  private View tvSaveView;
  private View ivIdcard1View;
  private View ivIdcard2View;
  private View ivBlueView;
  private View ivEducationView;
  private View ivThreeView;
  private View ivSkillView;

  /**
   * source is the view tree that is searched. Every lookup is required: if the layout lacks any of
   * these ids, or holds one as a different view class, this throws with the quoted field name in
   * its message. Fields assigned before that point stay set on target.
   */
  @UiThread
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup. It holds the raw View long enough to cast it, keep it in
    // this class and attach its listener.
    View view;
    target.conlRoot = Utils.findRequiredViewAsType(source, R.id.conl_root, "field 'conlRoot'", ConstraintLayout.class);
    // The description names both the field and the method, so the error message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_teacher_select, "field 'tvTeacherSelect' and method 'onViewClicked'");
    // castView checks that the view found is a TextView. A mismatch throws rather than leaving a
    // field of the wrong type.
    target.tvTeacherSelect = Utils.castView(view, R.id.tv_teacher_select, "field 'tvTeacherSelect'", TextView.class);
    tvTeacherSelectView = view;
    // The anonymous listener captures target, so this view holds on to the activity until unbind
    // removes the listener. DebouncingOnClickListener filters quick repeated clicks before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call this same handler, which can tell the views apart only by
        // v.
        target.onViewClicked(v);
      }
    });
    // lineLevel is kept as a plain View, so it needs no cast and gets no click listener.
    target.lineLevel = Utils.findRequiredView(source, R.id.line_level, "field 'lineLevel'");
    view = Utils.findRequiredView(source, R.id.tv_level_select1, "field 'tvLevelSelect1' and method 'onViewClicked'");
    target.tvLevelSelect1 = Utils.castView(view, R.id.tv_level_select1, "field 'tvLevelSelect1'", TextView.class);
    tvLevelSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_select1, "field 'tvSchoolSelect1' and method 'onViewClicked'");
    target.tvSchoolSelect1 = Utils.castView(view, R.id.tv_school_select1, "field 'tvSchoolSelect1'", TextView.class);
    tvSchoolSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession_select1, "field 'tvProfessionSelect1' and method 'onViewClicked'");
    target.tvProfessionSelect1 = Utils.castView(view, R.id.tv_profession_select1, "field 'tvProfessionSelect1'", TextView.class);
    tvProfessionSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_select1, "field 'tvMonthSelect1' and method 'onViewClicked'");
    target.tvMonthSelect1 = Utils.castView(view, R.id.tv_month_select1, "field 'tvMonthSelect1'", TextView.class);
    tvMonthSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second level, school, profession and month selectors repeat the first set under their
    // own ids, so onViewClicked can tell each one from its pair.
    view = Utils.findRequiredView(source, R.id.tv_level_select2, "field 'tvLevelSelect2' and method 'onViewClicked'");
    target.tvLevelSelect2 = Utils.castView(view, R.id.tv_level_select2, "field 'tvLevelSelect2'", TextView.class);
    tvLevelSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school_select2, "field 'tvSchoolSelect2' and method 'onViewClicked'");
    target.tvSchoolSelect2 = Utils.castView(view, R.id.tv_school_select2, "field 'tvSchoolSelect2'", TextView.class);
    tvSchoolSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profession_select2, "field 'tvProfessionSelect2' and method 'onViewClicked'");
    target.tvProfessionSelect2 = Utils.castView(view, R.id.tv_profession_select2, "field 'tvProfessionSelect2'", TextView.class);
    tvProfessionSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_select2, "field 'tvMonthSelect2' and method 'onViewClicked'");
    target.tvMonthSelect2 = Utils.castView(view, R.id.tv_month_select2, "field 'tvMonthSelect2'", TextView.class);
    tvMonthSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText fields are bound for their text only. None gets a listener, so none of them
    // appears in unbind's listener block.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_select_sex is the only clickable view among the text inputs.
    view = Utils.findRequiredView(source, R.id.tv_select_sex, "field 'tvSelectSex' and method 'onViewClicked'");
    target.tvSelectSex = Utils.castView(view, R.id.tv_select_sex, "field 'tvSelectSex'", TextView.class);
    tvSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etSource = Utils.findRequiredViewAsType(source, R.id.et_source, "field 'etSource'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'etBusiness'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    // The image views are clickable too and share onViewClicked with the text selectors.
    view = Utils.findRequiredView(source, R.id.iv_idcard1, "field 'ivIdcard1' and method 'onViewClicked'");
    target.ivIdcard1 = Utils.castView(view, R.id.iv_idcard1, "field 'ivIdcard1'", ImageView.class);
    ivIdcard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idcard2, "field 'ivIdcard2' and method 'onViewClicked'");
    target.ivIdcard2 = Utils.castView(view, R.id.iv_idcard2, "field 'ivIdcard2'", ImageView.class);
    ivIdcard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "field 'ivBlue' and method 'onViewClicked'");
    target.ivBlue = Utils.castView(view, R.id.iv_blue, "field 'ivBlue'", ImageView.class);
    ivBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_education, "field 'ivEducation' and method 'onViewClicked'");
    target.ivEducation = Utils.castView(view, R.id.iv_education, "field 'ivEducation'", ImageView.class);
    ivEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'ivThree' and method 'onViewClicked'");
    target.ivThree = Utils.castView(view, R.id.iv_three, "field 'ivThree'", ImageView.class);
    ivThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_skill, "field 'ivSkill' and method 'onViewClicked'");
    target.ivSkill = Utils.castView(view, R.id.iv_skill, "field 'ivSkill'", ImageView.class);
    ivSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is looked up without a type and never stored on target, because the activity has
    // only the click method for it. tvSaveView is kept just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target into a local, then nulls this.target before any other step. A second call
   * therefore always throws IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected even if the activity object lives on.
    target.conlRoot = null;
    target.tvTeacherSelect = null;
    target.lineLevel = null;
    target.tvLevelSelect1 = null;
    target.tvSchoolSelect1 = null;
    target.tvProfessionSelect1 = null;
    target.tvMonthSelect1 = null;
    target.tvLevelSelect2 = null;
    target.tvSchoolSelect2 = null;
    target.tvProfessionSelect2 = null;
    target.tvMonthSelect2 = null;
    target.etName = null;
    target.etIdcard = null;
    target.etPhone = null;
    target.tvSelectSex = null;
    target.etBirthday = null;
    target.etSource = null;
    target.etNumber = null;
    target.etBusiness = null;
    target.etAddress = null;
    target.etContact = null;
    target.etContactPhone = null;
    target.etWechat = null;
    target.etQq = null;
    target.ivIdcard1 = null;
    target.ivIdcard2 = null;
    target.ivBlue = null;
    target.ivEducation = null;
    target.ivThree = null;
    target.ivSkill = null;

    // Removing each listener drops that listener's captured reference to the activity, and then
    // the stored View is nulled as well. Every one of these fields is non-null here, because the
    // constructor either set them all or threw.
    tvTeacherSelectView.setOnClickListener(null);
    tvTeacherSelectView = null;
    tvLevelSelect1View.setOnClickListener(null);
    tvLevelSelect1View = null;
    tvSchoolSelect1View.setOnClickListener(null);
    tvSchoolSelect1View = null;
    tvLevelSelect2View.setOnClickListener(null);
    tvLevelSelect2View = null;
    tvSchoolSelect2View.setOnClickListener(null);
    tvSchoolSelect2View = null;
    tvProfessionSelect1View.setOnClickListener(null);
    tvProfessionSelect1View = null;
    tvProfessionSelect2View.setOnClickListener(null);
    tvProfessionSelect2View = null;
    tvMonthSelect1View.setOnClickListener(null);
    tvMonthSelect1View = null;
    tvMonthSelect2View.setOnClickListener(null);
    tvMonthSelect2View = null;
    tvSelectSexView.setOnClickListener(null);
    tvSelectSexView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivIdcard1View.setOnClickListener(null);
    ivIdcard1View = null;
    ivIdcard2View.setOnClickListener(null);
    ivIdcard2View = null;
    ivBlueView.setOnClickListener(null);
    ivBlueView = null;
    ivEducationView.setOnClickListener(null);
    ivEducationView = null;
    ivThreeView.setOnClickListener(null);
    ivThreeView = null;
    ivSkillView.setOnClickListener(null);
    ivSkillView = null;
  }
}
