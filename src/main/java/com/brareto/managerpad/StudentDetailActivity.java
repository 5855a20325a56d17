/*
 * Backs a student edit form in three flows that share the activity's fields. On start the layout
 * is set for the current orientation, and four requests run together. Their combined result picks
 * the matching teacher and levels, rebuilds school and profession beans from the student record,
 * copies the record into plain string mirror fields and pushes those into the views. Text watchers
 * keep the mirrors current, and picker activities and dialogs fill the bean fields; saving checks
 * both and sends them as one map. An image slot is chosen by setting imageIndex before the
 * permission request; the picker result then uploads the file and records the returned path under
 * the key for that slot.
 */
package com.brareto.managerpad;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.base.BaseActivity;
import com.brareto.managerpad.bean.DataBean;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.bean.ProfessionBean;
import com.brareto.managerpad.bean.SchoolBean;
import com.brareto.managerpad.bean.StudentBean;
import com.brareto.managerpad.bean.TeacherBean;
import com.brareto.managerpad.bean.XJBean;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.GlideImageEngine;
import com.brareto.managerpad.util.LogUtils;
import com.brareto.managerpad.widget.CusDatePickerDialog;
import com.brareto.managerpad.widget.SexPickerDialog;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edit screen for one student. It loads the teacher list, the level list, the student record and
 * the XJ record, fills the form, and saves the form with editStudent. Each picked image is
 * uploaded on its own as soon as it is chosen, separately from the save.
 */
public class StudentDetailActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Request codes for the picker activities; onActivityResult tells the replies apart only by
     * these values, so each must stay distinct.
     */
    private static final int REQUEST_SELECT_TEACHER = 1000;
    private static final int REQUEST_SELECT_LEVEL1 = 1001;
    private static final int REQUEST_SELECT_LEVEL2 = 1002;
    /**
     * Both the school and the profession label of a level launch the same picker under this code;
     * its reply carries level, school and profession together.
     */
    private static final int REQUEST_SELECT_SCHOOL1 = 1003;
    private static final int REQUEST_SELECT_SCHOOL2 = 1004;
    /**
     * Used only for the Matisse image picker result.
     */
    private static final int REQUEST_TAKE_PHOTO = 20000;

    @BindView(R.id.conl_root)
    ConstraintLayout conlRoot;
    @BindView(R.id.tv_teacher_select)
    TextView tvTeacherSelect;
    @BindView(R.id.line_level)
    View lineLevel;
    @BindView(R.id.tv_level_select1)
    TextView tvLevelSelect1;
    @BindView(R.id.tv_school_select1)
    TextView tvSchoolSelect1;
    @BindView(R.id.tv_profession_select1)
    TextView tvProfessionSelect1;
    @BindView(R.id.tv_month_select1)
    TextView tvMonthSelect1;
    @BindView(R.id.tv_level_select2)
    TextView tvLevelSelect2;
    @BindView(R.id.tv_school_select2)
    TextView tvSchoolSelect2;
    @BindView(R.id.tv_profession_select2)
    TextView tvProfessionSelect2;
    @BindView(R.id.tv_month_select2)
    TextView tvMonthSelect2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_select_sex)
    TextView tvSelectSex;
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_source)
    EditText etSource;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_business)
    EditText etBusiness;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.iv_idcard1)
    ImageView ivIdcard1;
    @BindView(R.id.iv_idcard2)
    ImageView ivIdcard2;
    @BindView(R.id.iv_blue)
    ImageView ivBlue;
    @BindView(R.id.iv_education)
    ImageView ivEducation;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_skill)
    ImageView ivSkill;

    /**
     * Cloned once in initView and reused on every orientation change, so rotating does not
     * re-inflate the layout.
     */
    private ConstraintSet landscapeConstraints;
    private ConstraintSet portraitConstraints;
    /**
     * Taken from the "student_id" extra that launch writes; 0 when the extra is absent.
     */
    private int studentId;
    /**
     * Null until the four-way load succeeds; onConfigurationChanged retries the load while it is
     * still null, and both request builders read its id.
     */
    private StudentBean student;
    private XJBean xjInfo;
    private TeacherBean teacher;
    private LevelBean levelOne;
    private LevelBean levelTwo;
    private SchoolBean schoolOne;
    private SchoolBean schoolTwo;
    private ProfessionBean professionOne;
    private ProfessionBean professionTwo;
    private CusDatePickerDialog monthPicker1;
    private CusDatePickerDialog monthPicker2;
    private SexPickerDialog sexPicker;
    /**
     * Stored as the picker's year and month joined by a slash, or the batch strings of the loaded
     * record.
     */
    private String batchOne, batchTwo;

    /**
     * Mirror fields for the form text. They start empty so that bindFields and sexCode can run
     * before any data arrives; they survive a rotation while the views are rebound from them.
     */
    private String name = "", idNumber = "", phone = "", sex = "",
            birthday = "", source = "", xjNumber = "", industry = "",
            address = "", emergencyName = "", emergencyPhone = "",
            wechat = "", qq = "";
    /**
     * Slot number 1 to 6 of the image being replaced, set on click before the permission request;
     * 0 means no slot, and showPickedImage then does nothing.
     */
    private int imageIndex = 0;
    private String imagePath;
    /**
     * Server field name for the current slot, chosen in showPickedImage and read later when the
     * upload's path comes back.
     */
    private String imageKey = "";

    /**
     * The extra key written here is the one initView reads back; a caller that skips this method
     * gets a student id of 0.
     */
    public static void launch(Context context, int studentId) {
        Intent intent = new Intent(context, StudentDetailActivity.class);
        intent.putExtra("student_id", studentId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_detail;
    }

    @Override
    public void initView() {
        // Read before any request is built, because initData passes this id to both the student
        // and the XJ request.
        studentId = getIntent().getIntExtra("student_id", 0);
        // Called while the mirrors are still empty, so this first bind mainly attaches the focus
        // listeners and text watchers; watchers are added after the setText calls inside, so they
        // do not fire here.
        bindFields();
        landscapeConstraints = new ConstraintSet();
        // The landscape set is a clone of the layout as inflated, so it must be taken before any
        // other constraint set is applied to the root.
        landscapeConstraints.clone(conlRoot);
        portraitConstraints = new ConstraintSet();
        // The portrait set comes from a separate layout resource, which must use the same view ids
        // as the inflated one for the constraints to apply.
        portraitConstraints.clone(this, R.layout.fragment_tab4_port);
        //设置具体的布局
        conlRoot.setConstraintSet(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeConstraints : portraitConstraints);
        // The level divider is shown only in portrait.
        lineLevel.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        monthPicker1 = new CusDatePickerDialog(this);
        monthPicker2 = new CusDatePickerDialog(this);
        // Each picker writes its own batch field and label; the two pickers are otherwise
        // identical.
        monthPicker1.setListener(new CusDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month) {
                batchOne = year + "/" + month;
                tvMonthSelect1.setText(batchOne);
            }
        });
        monthPicker2.setListener(new CusDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month) {
                batchTwo = year + "/" + month;
                tvMonthSelect2.setText(batchTwo);
            }
        });
        sexPicker = new SexPickerDialog(this);
        sexPicker.setListener(new SexPickerDialog.OnSexSelectedListener() {
            @Override
            public void onSexSelected(String sex) {
                // The qualified name is needed because the callback parameter shadows the field;
                // the label text becomes the value sexCode later maps to a number.
                StudentDetailActivity.this.sex = sex;
                tvSelectSex.setText(StudentDetailActivity.this.sex);
            }
        });
    }

    @Override
    public void initData() {
        // Each request is given the shared scheduler transformer and tied to the activity
        // lifecycle, so a result arriving after the screen closes is dropped.
        Observable<HttpResult<DataBean<List<TeacherBean>>>> teacherHttpResult = ApiClient.getService()
                .getTeachers()
                .compose(applySchedulers())
                .compose(bindToLifecycle());
        Observable<HttpResult<List<LevelBean>>> levelHttpResult = ApiClient.getService()
                .getLayers()
                .compose(applySchedulers())
                .compose(bindToLifecycle());
        Observable<HttpResult<StudentBean>> studentHttpResult = ApiClient.getService()
                .getStudent(studentId)
                .compose(applySchedulers())
                .compose(bindToLifecycle());
        Observable<HttpResult<XJBean>> xjHttpResult = ApiClient.getService().getXj(studentId)
                .compose(applySchedulers())
                .compose(bindToLifecycle());
        // zip waits for one item from each of the four sources and calls the function once with
        // all of them; if any request fails, the function is skipped and onError runs instead.
        Observable.zip(teacherHttpResult, levelHttpResult, studentHttpResult, xjHttpResult,
                new Function4<HttpResult<DataBean<List<TeacherBean>>>, HttpResult<List<LevelBean>>, HttpResult<StudentBean>, HttpResult<XJBean>, Object>() {
                    @Override
                    public Object apply(HttpResult<DataBean<List<TeacherBean>>> teacherBeanHttpResult, HttpResult<List<LevelBean>> levelBeanHttpResult, HttpResult<StudentBean> studentBeanHttpResult, HttpResult<XJBean> xjBeanHttpResult) {
                        student = studentBeanHttpResult.getData();
                        xjInfo = xjBeanHttpResult.getData();
                        // Takes the first teacher whose id equals the student's teacher id; with
                        // no match, teacher keeps its previous value, null on first load, and
                        // saving is blocked until one is picked.
                        for (TeacherBean bean : teacherBeanHttpResult.getData().getData()) {
                            if (bean.getId() == student.getTeacher_id()) {
                                teacher = bean;
                                break;
                            }
                        }
                        // No break here: both levels are looked up in one pass, and if the two
                        // layer ids are equal, both fields point to the same bean.
                        for (LevelBean bean : levelBeanHttpResult.getData()) {
                            if (student.getLayer_id() == bean.getId()) {
                                levelOne = bean;
                            }
                            if (student.getLayer_id_two() == bean.getId()) {
                                levelTwo = bean;
                            }
                        }
                        // A school or profession bean is rebuilt only when its name is non-empty,
                        // so an empty name leaves that slot null, and validateInput then asks for
                        // it again if its level is set.
                        if (!TextUtils.isEmpty(student.getSchool_name())) {
                            schoolOne = new SchoolBean(student.getSchool_id(), student.getSchool_name());
                        }
                        if (!TextUtils.isEmpty(student.getSchool_name_two())) {
                            schoolTwo = new SchoolBean(student.getSchool_id_two(), student.getSchool_name_two());
                        }
                        if (!TextUtils.isEmpty(student.getProfessions_name())) {
                            professionOne = new ProfessionBean(student.getProfessions_id(), student.getProfessions_name());
                        }
                        if (!TextUtils.isEmpty(student.getProfessions_name_two())) {
                            professionTwo = new ProfessionBean(student.getProfessions_id_two(), student.getProfessions_name_two());
                        }
                        // Fills the form inside the zip function; the returned 0 is only a
                        // placeholder item for the observer, whose onNext ignores it.
                        fillFields();
                        return 0;
                    }
                }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            // Reached when any of the four requests fails, since zip reports the first error;
            // nothing is filled and student stays null.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showToast("获取学生详情出错，请重新登陆");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies the loaded record into the mirror fields, sets the picker labels from the resolved
     * beans, loads the images, and then rebinds the text fields from the mirrors. It returns at
     * once when the student has not been set.
     */
    private void fillFields() {
        if (student == null) {
            return;
        }
        name = student.getName();
        idNumber = student.getId_number();
        phone = student.getPhone();
        // 0 is shown as 女 and any other value as 男, the way sexCode writes them.
        sex = student.getSex() == 0 ? "女" : "男";
        birthday = student.getBirthday();
        source = student.getFrom();
        xjNumber = student.getXj_number();
        industry = student.getIndustry();
        address = student.getAddress();
        emergencyName = student.getEmergency_name();
        emergencyPhone = student.getEmergency_phone();
        wechat = student.getWechat();
        qq = student.getQq();
        // The batches are copied without a check, but their labels are set only when non-empty, so
        // an empty batch keeps the label's current text.
        batchOne = student.getBatch();
        batchTwo = student.getBatch_two();
        if (teacher != null) {
            tvTeacherSelect.setText(teacher.getName());
        }
        if (levelOne != null) {
            tvLevelSelect1.setText(levelOne.getForm_name() + " - " + levelOne.getName());
        }
        if (levelTwo != null) {
            tvLevelSelect2.setText(levelTwo.getForm_name() + " - " + levelTwo.getName());
        }
        if (professionOne != null) {
            tvProfessionSelect1.setText(professionOne.getName());
        }
        if (professionTwo != null) {
            tvProfessionSelect2.setText(professionTwo.getName());
        }
        if (!TextUtils.isEmpty(batchOne)) {
            tvMonthSelect1.setText(batchOne);
        }
        if (!TextUtils.isEmpty(batchTwo)) {
            tvMonthSelect2.setText(batchTwo);
        }
        if (schoolOne != null) {
            tvSchoolSelect1.setText(schoolOne.getName());
        }
        if (schoolTwo != null) {
            tvSchoolSelect2.setText(schoolTwo.getName());
        }
        // Runs before bindFields so the image requests start even though the text fields are
        // written afterwards.
        loadImages();
        bindFields();
    }

    /**
     * Loads each XJ image into its slot only when that URL is non-empty, so a slot without a
     * stored image keeps its current drawable.
     */
    private void loadImages() {
        if (xjInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(xjInfo.getId_card())) {
            Glide.with(this).load(xjInfo.getId_card()).into(ivIdcard1);
        }
        if (!TextUtils.isEmpty(xjInfo.getId_card_reverse())) {
            Glide.with(this).load(xjInfo.getId_card_reverse()).into(ivIdcard2);
        }
        if (!TextUtils.isEmpty(xjInfo.getBlue_background())) {
            Glide.with(this).load(xjInfo.getBlue_background()).into(ivBlue);
        }
        if (!TextUtils.isEmpty(xjInfo.getEducation_background())) {
            Glide.with(this).load(xjInfo.getEducation_background()).into(ivEducation);
        }
        if (!TextUtils.isEmpty(xjInfo.getWork_background())) {
            Glide.with(this).load(xjInfo.getWork_background()).into(ivThree);
        }
        if (!TextUtils.isEmpty(xjInfo.getSkills())) {
            Glide.with(this).load(xjInfo.getSkills()).into(ivSkill);
        }
    }

    /**
     * Pushes every mirror field into its view and attaches a watcher per EditText. When watchers
     * from an earlier call exist, each setText fires them, and they write the same text back into
     * the mirror. The sex label is only set here, since it is a TextView that changes through the
     * picker.
     */
    private void bindFields() {
        bindFocusListeners();
        etName.setText(name);
        etIdcard.setText(idNumber);
        etPhone.setText(phone);
        tvSelectSex.setText(sex);
        etBirthday.setText(birthday);
        etSource.setText(source);
        etNumber.setText(xjNumber);
        etBusiness.setText(industry);
        etAddress.setText(address);
        etContact.setText(emergencyName);
        etContactPhone.setText(emergencyPhone);
        etWechat.setText(wechat);
        etQq.setText(qq);
        // The second argument is the mirror index used by the switch in watchField: 0 name, 1 id
        // number, 2 phone, then 4 to 12 in the order of the fields below.
        watchField(etName, 0);
        watchField(etIdcard, 1);
        watchField(etPhone, 2);
        watchField(etBirthday, 4);
        watchField(etSource, 5);
        watchField(etNumber, 6);
        watchField(etBusiness, 7);
        watchField(etAddress, 8);
        watchField(etContact, 9);
        watchField(etContactPhone, 10);
        watchField(etWechat, 11);
        watchField(etQq, 12);
    }

    /**
     * The index alone picks which mirror field receives the new text.
     */
    private void watchField(EditText editText, final int index) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: a watcher added as watchField(etPhone, 2) matches case 2, so typing
                // into the phone field replaces phone with the whole current text.
                switch (index) {
                    case 0:
                        name = s.toString();
                        break;
                    case 1:
                        idNumber = s.toString();
                        break;
                    case 2:
                        phone = s.toString();
                        break;
                    case 3:
                        sex = s.toString();
                        break;
                    case 4:
                        birthday = s.toString();
                        break;
                    case 5:
                        source = s.toString();
                        break;
                    case 6:
                        xjNumber = s.toString();
                        break;
                    case 7:
                        industry = s.toString();
                        break;
                    case 8:
                        address = s.toString();
                        break;
                    case 9:
                        emergencyName = s.toString();
                        break;
                    case 10:
                        emergencyPhone = s.toString();
                        break;
                    case 11:
                        wechat = s.toString();
                        break;
                    case 12:
                        qq = s.toString();
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_teacher_select, R.id.tv_level_select1, R.id.tv_school_select1,
            R.id.tv_level_select2, R.id.tv_school_select2, R.id.tv_profession_select1,
            R.id.tv_profession_select2, R.id.tv_month_select1, R.id.tv_month_select2, R.id.tv_select_sex,
            R.id.tv_save, R.id.iv_idcard1, R.id.iv_idcard2, R.id.iv_blue,
            R.id.iv_education, R.id.iv_three, R.id.iv_skill})
    public void onViewClicked(View view) {
        // Each case returns at once, so exactly one action runs per click.
        switch (view.getId()) {
            case R.id.tv_teacher_select:
                startActivityForResult(new Intent(this, TeacherActivity.class), REQUEST_SELECT_TEACHER);
                return;
            case R.id.tv_level_select1:
                startActivityForResult(new Intent(this, LevelActivity.class), REQUEST_SELECT_LEVEL1);
                return;
            case R.id.tv_school_select1:
            case R.id.tv_profession_select1:
                // A school or profession can only be picked after its level, because the chosen
                // level is passed to the picker as an extra.
                if (!hasLevelSelected(1)) {
                    return;
                }
                startActivityForResult(putLevelExtra(new Intent(this, SchoolActivity.class), levelOne), REQUEST_SELECT_SCHOOL1);
                return;
            case R.id.tv_level_select2:
                startActivityForResult(new Intent(this, LevelActivity.class), REQUEST_SELECT_LEVEL2);
                return;
            case R.id.tv_school_select2:
            case R.id.tv_profession_select2:
                if (!hasLevelSelected(2)) {
                    return;
                }
                startActivityForResult(putLevelExtra(new Intent(this, SchoolActivity.class), levelTwo), REQUEST_SELECT_SCHOOL2);
                return;
            case R.id.tv_month_select1:
                monthPicker1.show();
                return;
            case R.id.tv_month_select2:
                monthPicker2.show();
                return;
            case R.id.tv_select_sex:
                sexPicker.show();
                return;
            case R.id.tv_save:
                // Saving goes ahead only when every check in validateInput passes; each failed
                // check has already shown its own toast.
                if (!validateInput()) {
                    return;
                }
                saveStudent();
                return;
            case R.id.iv_idcard1:
                // The slot number must be stored before asking for permission, because the picker
                // result only arrives later and is routed by this value.
                imageIndex = 1;
                requestImagePermission();
                return;
            case R.id.iv_idcard2:
                imageIndex = 2;
                requestImagePermission();
                return;
            case R.id.iv_blue:
                imageIndex = 3;
                requestImagePermission();
                return;
            case R.id.iv_education:
                imageIndex = 4;
                requestImagePermission();
                return;
            case R.id.iv_three:
                imageIndex = 5;
                requestImagePermission();
                return;
            case R.id.iv_skill:
                imageIndex = 6;
                requestImagePermission();
                return;
        }
    }

    /**
     * requestEachCombined emits one combined result for both permissions: granted only when both
     * are granted, and shouldShowRequestPermissionRationale when at least one was denied without
     * the never-ask choice.
     */
    private void requestImagePermission() {
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissions) {
                        LogUtils.logError("premissions = " + permissions.name);
                        if (permissions.granted) {
                            openImagePicker();
                        } else if (permissions.shouldShowRequestPermissionRationale) {
                            ToastUtils.show("打开失败");
                        } else {
                            ToastUtils.show("打开失败，请前往应用设置打开所需权限");
                        }
                    }
                });
    }

    /**
     * Opens the picker for a single image with camera capture enabled; captured photos are saved
     * through the given FileProvider authority, and the result comes back under
     * REQUEST_TAKE_PHOTO.
     */
    private void openImagePicker() {
        Matisse.from(StudentDetailActivity.this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.brareto.managerpad.fileprovider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())
                .theme(R.style.CusMatisse_Zhihu)
                .forResult(REQUEST_TAKE_PHOTO);
    }

    /**
     * Sends the whole form in one request. On success the server message is shown and the screen
     * closes; the failure override here is empty, so a failed save leaves the form open with its
     * edits.
     */
    private void saveStudent() {
        ApiClient.getService()
                .editStudent(buildSaveParams())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResult((HttpResult) obj);
                    }

                    @Override
                    public void onFailure() {

                    }

                    public void handleResult(HttpResult result) {
                        showToast(result.getInfo());
                        finish();
                    }
                });
    }

    /**
     * Builds the save map from the mirror fields and the picked beans. The unguarded teacher and
     * profession reads rely on validateInput having passed: a set level always has its profession
     * and batch. Each level adds its profession and batch only when that level is set.
     */
    private Map<String, Object> buildSaveParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", student.getId());
        param.put("name", name);
        param.put("id_number", idNumber);
        param.put("phone", phone);
        param.put("sex", sexCode());
        param.put("birthday", birthday);
        param.put("teacher_id", teacher.getId());
        param.put("from", source);
        param.put("xj_number", xjNumber);
        param.put("industry", industry);
        param.put("address", address);
        param.put("emergency_name", emergencyName);
        param.put("emergency_phone", emergencyPhone);
        param.put("wechat", wechat);
        param.put("qq", qq);
        // Sent as a fixed value on every save.
        param.put("is_students", 1);
        if (levelOne != null) {
            param.put("professions_id", professionOne.getId());
            param.put("batch", batchOne);
        }
        if (levelTwo != null) {
            param.put("professions_id_two", professionTwo.getId());
            param.put("batch_two", batchTwo);
        }
        return param;
    }

    /**
     * Maps the label back to the numeric code: "女" gives 0, "男" gives 1, and any other text, such
     * as the initial empty string, gives 2. A record loaded with sex 3 shows as "男" and is saved
     * as 1.
     */
    private int sexCode() {
        if (sex.equals("女")) {
            return 0;
        }
        return (sex.equals("男") ? 1 : 2);
    }

    /**
     * Passes the level as a Parcelable under "level", the key the level handlers read back from
     * the picker's reply.
     */
    private Intent putLevelExtra(Intent intent, LevelBean level) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Only indexes 1 and 2 are checked; any other index returns true.
     */
    private boolean hasLevelSelected(int index) {
        if (index == 1 && levelOne == null) {
            showToast("请选择层次1");
            return false;
        }
        if (index == 2 && levelTwo == null) {
            showToast("请选择层次2");
            return false;
        }
        return true;
    }

    /**
     * Reads the three required texts from the views rather than the mirrors. The order of the
     * checks decides which single toast is shown; for example, a filled name with an empty id
     * number stops at the id number check. At least one level is needed, and each chosen level
     * also needs its school, profession and batch.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(etIdcard.getText().toString())) {
            showToast("请输入身份证号");
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入手机号");
            return false;
        }
        if (teacher == null) {
            showToast("请选择一位老师");
            return false;
        }
        if (levelOne == null && levelTwo == null) {
            showToast("请完善报名信息");
            return false;
        }
        if (levelOne != null && (schoolOne == null || professionOne == null || TextUtils.isEmpty(batchOne))) {
            showToast("请完善层次1报名信息");
            return false;
        }
        if (levelTwo != null && (schoolTwo == null || professionTwo == null || TextUtils.isEmpty(batchTwo))) {
            showToast("请完善层次2报名信息");
            return false;
        }
        return true;
    }

    /**
     * Takes the teacher from the reply extras; an absent extra leaves teacher null without
     * touching the label.
     */
    public void onTeacherResult(Intent data) {
        Bundle bundle = data.getExtras();
        teacher = bundle.getParcelable("teacher");
        if (teacher == null) {
            return;
        }
        tvTeacherSelect.setText(teacher.getName());
    }

    /**
     * A new level clears school and profession, both in the labels and the fields, because those
     * belong to the level picked before.
     */
    public void onLevelOneResult(Intent data) {
        Bundle bundle = data.getExtras();
        levelOne = bundle.getParcelable("level");
        if (levelOne == null) {
            return;
        }
        tvLevelSelect1.setText(levelOne.getForm_name() + " - " + levelOne.getName());
        tvSchoolSelect1.setText("");
        tvProfessionSelect1.setText("");
        schoolOne = null;
        professionOne = null;
    }

    public void onLevelTwoResult(Intent data) {
        Bundle bundle = data.getExtras();
        levelTwo = bundle.getParcelable("level");
        if (levelTwo == null) {
            return;
        }
        tvLevelSelect2.setText(levelTwo.getForm_name() + " - " + levelTwo.getName());
        tvSchoolSelect2.setText("");
        tvProfessionSelect2.setText("");
        schoolTwo = null;
        professionTwo = null;
    }

    /**
     * The school and profession handlers only set their own field and label; they leave the level
     * untouched.
     */
    public void onSchoolOneResult(Intent data) {
        Bundle bundle = data.getExtras();
        schoolOne = bundle.getParcelable("school");
        if (schoolOne == null) {
            return;
        }
        tvSchoolSelect1.setText(schoolOne.getName());
    }

    public void onSchoolTwoResult(Intent data) {
        Bundle bundle = data.getExtras();
        schoolTwo = bundle.getParcelable("school");
        if (schoolTwo == null) {
            return;
        }
        tvSchoolSelect2.setText(schoolTwo.getName());
    }

    public void onProfessionOneResult(Intent data) {
        Bundle bundle = data.getExtras();
        professionOne = bundle.getParcelable("profession");
        if (professionOne == null) {
            return;
        }
        tvProfessionSelect1.setText(professionOne.getName());
    }

    public void onProfessionTwoResult(Intent data) {
        Bundle bundle = data.getExtras();
        professionTwo = bundle.getParcelable("profession");
        if (professionTwo == null) {
            return;
        }
        tvProfessionSelect2.setText(professionTwo.getName());
    }

    /**
     * Registers this activity for focus changes on the editable fields only; onFocusChange casts
     * the view to EditText, so only EditTexts may be added here.
     */
    private void bindFocusListeners() {
        etName.setOnFocusChangeListener(this);
        etIdcard.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etNumber.setOnFocusChangeListener(this);
        etBusiness.setOnFocusChangeListener(this);
        etAddress.setOnFocusChangeListener(this);
        etContact.setOnFocusChangeListener(this);
        etContactPhone.setOnFocusChangeListener(this);
        etWechat.setOnFocusChangeListener(this);
        etQq.setOnFocusChangeListener(this);
        etSource.setOnFocusChangeListener(this);
        etBirthday.setOnFocusChangeListener(this);
    }

    /**
     * A focused field is aligned left for typing; when it loses focus, it goes back to right
     * alignment.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) v).setGravity(Gravity.LEFT);
        } else {
            ((EditText) v).setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Reapplies the constraint set for the new orientation and rebinds the form from the mirror
     * fields, which hold the unsaved edits. The data is fetched again only if it has not loaded
     * yet. The month pickers are told the new orientation as well.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The super call must come first, as the platform requires for this callback.
        super.onConfigurationChanged(newConfig);
        //设置具体的布局
        conlRoot.setConstraintSet(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? landscapeConstraints : portraitConstraints);
        lineLevel.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        // Rewrites the views from the mirrors, so text typed before the rotation is shown again.
        bindFields();
        if (student == null) {
            initData();
        }
        // The new orientation is passed to both pickers even when they are not showing.
        monthPicker1.setOrientation(newConfig.orientation);
        monthPicker2.setOrientation(newConfig.orientation);
    }

    /**
     * Only results with RESULT_OK are handled, so a cancelled picker leaves all current choices as
     * they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logError("requestCode = " + requestCode);
        if (requestCode == REQUEST_SELECT_TEACHER && resultCode == Activity.RESULT_OK) {
            onTeacherResult(data);
        } else if (requestCode == REQUEST_SELECT_LEVEL1 && resultCode == Activity.RESULT_OK) {
            onLevelOneResult(data);
        } else if (requestCode == REQUEST_SELECT_LEVEL2 && resultCode == Activity.RESULT_OK) {
            onLevelTwoResult(data);
        } else if (requestCode == REQUEST_SELECT_SCHOOL1 && resultCode == Activity.RESULT_OK) {
            // The level handler must run first: it clears school and profession, and the next two
            // calls then fill them from the same reply. Reversing the order would wipe the new
            // picks.
            onLevelOneResult(data);
            onSchoolOneResult(data);
            onProfessionOneResult(data);
        } else if (requestCode == REQUEST_SELECT_SCHOOL2 && resultCode == Activity.RESULT_OK) {
            onLevelTwoResult(data);
            onSchoolTwoResult(data);
            onProfessionTwoResult(data);
        } else if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            // 获取返回图片的结果
            List<String> pathList = Matisse.obtainPathResult(data);
            // An empty or missing path list means nothing was picked, so no image is shown or
            // uploaded.
            if (pathList == null || pathList.size() == 0) {
                return;
            }
            // Must run before uploadImage, which reads the imagePath and imageKey set here.
            showPickedImage(pathList.get(0));
            uploadImage();
        }
    }

    /**
     * Stores the local path, picks the target view and server key from imageIndex, and shows the
     * local file at once. For example, imageIndex 4 shows the file in ivEducation with the key
     * "education_background".
     */
    private void showPickedImage(String localPath) {
        imagePath = localPath;
        ImageView showView = null;
        switch (imageIndex) {
            case 1:
                showView = ivIdcard1;
                imageKey = "id_card";
                break;
            case 2:
                showView = ivIdcard2;
                imageKey = "id_card_reverse";
                break;
            case 3:
                showView = ivBlue;
                imageKey = "blue_background";
                break;
            case 4:
                showView = ivEducation;
                imageKey = "education_background";
                break;
            case 5:
                showView = ivThree;
                imageKey = "work_background";
                break;
            case 6:
                showView = ivSkill;
                imageKey = "skills";
                break;
        }
        if (showView == null) {
            return;
        }
        Glide.with(this).load(imagePath).into(showView);
    }

    /**
     * Uploads the stored file as the multipart part "img" with folder "studentData", then uses the
     * returned path string as the value for editCertificate. The upload runs on the IO scheduler
     * and the result is observed on the main thread; this chain is not tied to the lifecycle,
     * unlike the other requests.
     */
    private void uploadImage() {
        File file = new File(imagePath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("img", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        builder.addFormDataPart("folder", "studentData");
        ApiClient.getFormService()
                .uploadImage(builder.build())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<HttpResult>>() {
                    @Override
                    public ObservableSource<HttpResult> apply(String path) {
                        return ApiClient.getService()
                                .editCertificate(buildImageParams(path));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object obj) {
                        handleResult((HttpResult) obj);
                    }

                    @Override
                    public void onFailure() {

                    }

                    public void handleResult(HttpResult result) {
                        // Only shows the server message; the screen stays open so further images
                        // can be picked.
                        showToast(result.getInfo());
                    }
                });
    }

    /**
     * Sends the student id and one entry keyed by the current imageKey; it needs student to have
     * loaded, since it reads its id.
     */
    private Map<String, Object> buildImageParams(String path) {
        Map<String, Object> param = new HashMap<>();
        param.put("students_id", student.getId());
        param.put(imageKey, path);
        return param;
    }
}
