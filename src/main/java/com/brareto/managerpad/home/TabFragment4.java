/*
 * Runs a student registration form: it collects personal fields, a teacher, and up to two
 * enrolment slots, each with a level, school, profession and intake month, then posts them as one
 * request. Typed text is mirrored into string fields by text watchers. Picked beans arrive through
 * the public result handlers, which the host activity calls after the pickers this fragment starts
 * return. On save, validateForm gates buildRegisterParams and submitRegistration. A Bluetooth card
 * reader can prefill name, ID number, sex and birthday once the user picks a paired or discovered
 * device from a dialog. Two constraint sets swap the layout on rotation without reinflating it.
 */
package com.brareto.managerpad.home;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.managerpad.LevelActivity;
import com.brareto.managerpad.PayActivity;
import com.brareto.managerpad.R;
import com.brareto.managerpad.SchoolActivity;
import com.brareto.managerpad.StudentDetailActivity;
import com.brareto.managerpad.TeacherActivity;
import com.brareto.managerpad.base.BaseFragment;
import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.bean.ProfessionBean;
import com.brareto.managerpad.bean.SchoolBean;
import com.brareto.managerpad.bean.StudentBean;
import com.brareto.managerpad.bean.TeacherBean;
import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.BluetoothFinder;
import com.brareto.managerpad.util.bluetooth.BluetoothConnector;
import com.brareto.managerpad.util.bluetooth.CardReader;
import com.brareto.managerpad.util.bluetooth.DeviceListDialog;
import com.brareto.managerpad.util.bluetooth.DevicePrefs;
import com.brareto.managerpad.widget.CusDatePickerDialog;
import com.brareto.managerpad.widget.SexPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnFocusChangeListener so the same instance can switch the text alignment of every
 * form EditText on focus changes.
 */
public class TabFragment4 extends BaseFragment implements View.OnFocusChangeListener {
    @BindView(R.id.conl_root)
    ConstraintLayout conlRoot;

    @BindView(R.id.tv_teacher_select)
    TextView tvTeacherSelect;
    @BindView(R.id.tv_level_select1)
    TextView tvLevelSelect1;
    @BindView(R.id.tv_level_select2)
    TextView tvLevelSelect2;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_select_sex)
    TextView tvSelectSex;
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
    @BindView(R.id.et_birthday)
    EditText etBirthday;
    @BindView(R.id.et_source)
    EditText etSource;

    @BindView(R.id.tv_school_select1)
    TextView tvSchoolSelect1;
    @BindView(R.id.tv_school_select2)
    TextView tvSchoolSelect2;
    @BindView(R.id.tv_profession_select1)
    TextView tvProfessionSelect1;
    @BindView(R.id.tv_profession_select2)
    TextView tvProfessionSelect2;
    @BindView(R.id.tv_month_select1)
    TextView tvMonthSelect1;
    @BindView(R.id.tv_month_select2)
    TextView tvMonthSelect2;

    @BindView(R.id.line_level)
    View lineLevel;
    @BindView(R.id.conl_complete)
    ConstraintLayout conlComplete;
    @BindView(R.id.conl_bot)
    ConstraintLayout conlBot;

    /**
     * One picker per enrolment slot, so each keeps its own selection and writes only its own batch
     * string and label.
     */
    private CusDatePickerDialog monthPicker1;
    private CusDatePickerDialog monthPicker2;

    /**
     * The picked beans are set only by the on…Result handlers and read by initData, validateForm
     * and buildRegisterParams. A null value means nothing has been chosen for that slot.
     */
    private TeacherBean teacher;
    private LevelBean level1;
    private LevelBean level2;
    private SchoolBean school1;
    private SchoolBean school2;
    private ProfessionBean profession1;
    private ProfessionBean profession2;
    private SexPickerDialog sexDialog;

    /**
     * Intake month for each slot, in the form "year/month". It stays null until the slot's month
     * picker reports a selection.
     */
    private String batch1;
    private String batch2;
    /**
     * Both sets are built once in initView and reused on each rotation, so switching layouts keeps
     * the bound views and the text the user has typed.
     */
    private ConstraintSet portraitConstraints;
    private ConstraintSet landscapeConstraints;

    /**
     * Mirrors of the form fields, kept current by the text watchers. They start as "" because
     * restoreInputs writes them back into the views, and sexCode calls equals on sex.
     */
    private String name = "";
    private String idNumber = "";
    private String phone = "";
    private String sex = "";
    private String birthday = "";
    private String source = "";

    private String studentNumber = "";
    private String industry = "";
    private String address = "";
    private String emergencyName = "";
    private String emergencyPhone = "";

    private String wechat = "";
    private String qq = "";

    /**
     * Set only after a successful save. The message button uses its id and does nothing while it
     * is null.
     */
    private StudentBean student;


    /**
     * Fills the form only when the reader returns code 0 together with a non-null info. The
     * success toast depends on the code alone.
     */
    private CardReader.CardReadListener cardReadListener =
            new CardReader.CardReadListener() {
                @Override
                public void onCardRead(BluetoothConnector.CardInfo info, int code) {
                    if (info != null && code == 0) {
                        etName.setText(info.name);
                        etIdcard.setText(info.idNumber);
                        // The assignment also updates the sex field directly, because the sex
                        // TextView has no text watcher to mirror it.
                        tvSelectSex.setText(sex = info.sex);
                        etBirthday.setText(info.birthday);
                    }
                    if (code == 0) {
                        showToast("读取成功");
                    }
                }
            };

    private BluetoothFinder bluetoothScanner;
    private DeviceListDialog deviceDialog;
    /**
     * Address of the reader device. It is loaded from saved prefs in onResume and replaced when
     * the user picks a valid entry in the device dialog.
     */
    private String selectedAddress = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    public void initView() {
        // Restores typed values and attaches the watchers and focus listeners before any layout or
        // dialog setup.
        restoreInputs();

        landscapeConstraints = new ConstraintSet();
        // Captures the constraints of the layout as it was inflated into conlRoot and treats them
        // as the landscape arrangement.
        landscapeConstraints.clone(conlRoot);

        portraitConstraints = new ConstraintSet();
        // The portrait arrangement is read from a separate layout resource and used only for its
        // constraints, not inflated as views.
        portraitConstraints.clone(getActivity(), R.layout.fragment_tab4_port);

        // Applies the set for the current orientation right away, so the first frame matches the
        // device's rotation.
        conlRoot.setConstraintSet(orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeConstraints : portraitConstraints);
        lineLevel.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);

        monthPicker1 = new CusDatePickerDialog(getActivity());
        monthPicker2 = new CusDatePickerDialog(getActivity());
        monthPicker1.setListener(new CusDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month) {
                // The picker returns the year and month as separate strings. Year Y and month M
                // give the batch "Y/M", which is shown and later sent as batch or batch_two.
                batch1 = year + "/" + month;
                tvMonthSelect1.setText(batch1);
            }
        });
        monthPicker2.setListener(new CusDatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(String year, String month) {
                batch2 = year + "/" + month;
                tvMonthSelect2.setText(batch2);
            }
        });

        sexDialog = new SexPickerDialog(getActivity());
        sexDialog.setListener(new SexPickerDialog.OnSexSelectedListener() {
            @Override
            public void onSexSelected(String sexValue) {
                sex = sexValue;
                tvSelectSex.setText(sex);
            }
        });

        // The scanner must be set up before the device dialog exists. This is safe because
        // discovery only starts from the dialog's show listener, and the found-device callback
        // writes into that dialog.
        initBluetooth();

        // 创建蓝牙设备列表对话框
        deviceDialog = new DeviceListDialog(getActivity());

        // 设置对话框显示和关闭时的监听器及设备列表项点击事件监听器
        deviceDialog.setOnShowListener(showListener);
        deviceDialog.setOnDismissListener(dismissListener);
        deviceDialog.setOnItemClickListener(deviceItemClickListener);

        // 设置读卡监听器
        CardReader.getInstance().setListener(cardReadListener);

    }

    /**
     * Re-labels every picker field from the stored beans. For example, after a rotation the
     * selections stay in the fields even though the views were relaid out. An unset batch is null,
     * which TextView.setText shows as empty.
     */
    @Override
    public void initData() {
        if (teacher != null) {
            tvTeacherSelect.setText(teacher.getName());
        }

        if (level1 != null) {
            tvLevelSelect1.setText(level1.getForm_name() + " - " + level1.getName());
        }

        if (level2 != null) {
            tvLevelSelect2.setText(level2.getForm_name() + " - " + level2.getName());
        }

        if (school1 != null) {
            tvSchoolSelect1.setText(school1.getName());
        }

        if (school2 != null) {
            tvSchoolSelect2.setText(school2.getName());
        }

        if (profession1 != null) {
            tvProfessionSelect1.setText(profession1.getName());
        }

        if (profession2 != null) {
            tvProfessionSelect2.setText(profession2.getName());
        }

        tvMonthSelect1.setText(batch1);
        tvMonthSelect2.setText(batch2);
    }

    /**
     * Writes the mirrored strings back into the views before the watchers are attached, so those
     * setText calls do not trigger mirroring.
     */
    private void restoreInputs() {
        bindFocusListeners();
        etName.setText(name);
        etIdcard.setText(idNumber);
        etPhone.setText(phone);
        tvSelectSex.setText(sex);
        etBirthday.setText(birthday);
        etSource.setText(source);

        etNumber.setText(studentNumber);
        etBusiness.setText(industry);
        etAddress.setText(address);
        etContact.setText(emergencyName);
        etContactPhone.setText(emergencyPhone);

        etWechat.setText(wechat);
        etQq.setText(qq);

        // Each index selects which field the watcher writes to in addInputWatcher. Index 3 is not
        // attached here, because sex is set by the picker and the card reader.
        addInputWatcher(etName, 0);
        addInputWatcher(etIdcard, 1);
        addInputWatcher(etPhone, 2);
        addInputWatcher(etBirthday, 4);
        addInputWatcher(etSource, 5);

        addInputWatcher(etNumber, 6);
        addInputWatcher(etBusiness, 7);
        addInputWatcher(etAddress, 8);
        addInputWatcher(etContact, 9);
        addInputWatcher(etContactPhone, 10);
        addInputWatcher(etWechat, 11);
        addInputWatcher(etQq, 12);
    }

    /**
     * The index is final so that each anonymous watcher captures the slot it should update.
     */
    private void addInputWatcher(EditText editText, final int index) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text on every change. The field always holds the full
                // value, never just the edited part.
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
                        studentNumber = s.toString();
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

    @OnClick({R.id.tv_teacher_select, R.id.tv_level_select1, R.id.tv_level_select2,
            R.id.tv_school_select1, R.id.tv_school_select2, R.id.tv_profession_select1, R.id.tv_profession_select2,
            R.id.tv_month_select1, R.id.tv_month_select2, R.id.tv_select_sex, R.id.btn_save, R.id.tv_pay, R.id.tv_msg,
            R.id.btn_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_card:
                // 获取已配对的设备
                Set<BluetoothDevice> devices = bluetoothScanner.getBondedDevices();
                // Each entry is "name\nmac". This is the same format that discovery adds and that
                // the item-click listener splits on the newline.
                List<String> list = new ArrayList<>();

                // 将已配对的设备添加到列表中
                for (BluetoothDevice device : devices) {
                    // 获取设备的MAC地址
                    String mac = device.getAddress();
                    // Devices with a null or empty address are left out, so every listed bonded
                    // entry carries an address to parse.
                    if (mac != null && !mac.isEmpty()) {
                        list.add(device.getName() + "\n" + mac);
                    }
                }

                // 显示已配对的设备列表
                deviceDialog.showBondedDevices(list);
                break;
            case R.id.tv_teacher_select:
                // The host activity receives the result and must route request codes 1000–1004 to
                // the matching on…Result handler below.
                getActivity().startActivityForResult(new Intent(getActivity(), TeacherActivity.class), 1000);
                break;
            case R.id.tv_level_select1:
                getActivity().startActivityForResult(new Intent(getActivity(), LevelActivity.class), 1001);
                break;
            case R.id.tv_level_select2:
                getActivity().startActivityForResult(new Intent(getActivity(), LevelActivity.class), 1002);
                break;
            // School and profession share a case. Both open SchoolActivity with level1 and request
            // code 1003, so the handler chosen depends on which extra the result carries.
            case R.id.tv_school_select1:
            case R.id.tv_profession_select1:
                if (!checkLevelSelected(1)) {
                    return;
                }

                // A school or profession can be picked only after its level, because the level is
                // passed to SchoolActivity as the "level" parcelable.
                Intent intent = createLevelIntent(level1);
                getActivity().startActivityForResult(intent, 1003);
                break;
            case R.id.tv_school_select2:
            case R.id.tv_profession_select2:
                if (!checkLevelSelected(2)) {
                    return;
                }

                Intent intent2 = createLevelIntent(level2);
                getActivity().startActivityForResult(intent2, 1004);
                break;
            case R.id.tv_month_select1:
                monthPicker1.show();
                break;
            case R.id.tv_month_select2:
                monthPicker2.show();
                break;
            case R.id.tv_select_sex:
                sexDialog.show();
                break;
            case R.id.btn_save:
                // Validation runs before showLoading, so a failed check only shows its toast and
                // no loading state starts.
                if (!validateForm()) {
                    return;
                }
                showLoading();
                submitRegistration();
                break;
            case R.id.tv_pay:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            case R.id.tv_msg:
                // Before a successful save there is no student id to open, so the tap is ignored.
                if (student == null) {
                    return;
                }

                StudentDetailActivity.launch(getActivity(), student.getId());
                break;
        }
    }

    /**
     * Wraps the level in a Bundle under "level", the key the school and profession picker is
     * started with.
     */
    private Intent createLevelIntent(LevelBean level) {
        Intent intent = new Intent(getActivity(), SchoolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Reports the first missing level for the given slot with a toast. An index other than 1 or 2
     * always passes.
     */
    private boolean checkLevelSelected(int index) {
        if (index == 1 && level1 == null) {
            showToast("请选择层次1");
            return false;
        }

        if (index == 2 && level2 == null) {
            showToast("请选择层次2");
            return false;
        }

        return true;
    }

    /**
     * Sends the form to addStudent. bindToLifecycle ties the subscription to this fragment's
     * lifecycle, so a reply arriving after teardown is not delivered.
     */
    private void submitRegistration() {
        ApiClient.getService()
                .addStudent(buildRegisterParams())
                .compose(applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserver(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // The success value is cast to a student result before it is handled.
                        onStudentSaved((HttpResult<StudentBean>) object);
                    }

                    // Shows the server's info message, swaps the bottom bar for the completion
                    // panel, and keeps the returned student for the message button.
                    public void onStudentSaved(HttpResult<StudentBean> result) {

                        showToast(result.getInfo());
                        conlBot.setVisibility(View.GONE);
                        conlComplete.setVisibility(View.VISIBLE);
                        student = result.getData();
                    }


                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Assumes validateForm has passed. That is what makes teacher non-null and guarantees a
     * profession and a batch for each chosen level.
     */
    private Map<String, Object> buildRegisterParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("id_number", idNumber);
        params.put("phone", phone);
        params.put("sex", sexCode());
        params.put("birthday", birthday);
        // The teacher is never null here, because btn_save calls validateForm first and it rejects
        // a missing teacher.
        params.put("teacher_id", teacher.getId());
        params.put("from", source);

        params.put("xj_number", studentNumber);
        params.put("industry", industry);
        params.put("address", address);
        params.put("emergency_name", emergencyName);
        params.put("emergency_phone", emergencyPhone);

        params.put("wechat", wechat);
        params.put("qq", qq);

        // Every request from this form sends the flag 1 under is_students.
        params.put("is_students", 1);

        // Slot keys are added only for levels that were picked. With only level2 chosen, the map
        // holds professions_id_two and batch_two but no professions_id or batch.
        if (level1 != null) {
            params.put("professions_id", profession1.getId());
            params.put("batch", batch1);
        }

        if (level2 != null) {
            params.put("professions_id_two", profession2.getId());
            params.put("batch_two", batch2);
        }
        return params;
    }

    /**
     * Maps the two accepted sex strings to 0 and 1. Any other value, including the initial "",
     * becomes 2.
     */
    private int sexCode() {
        if (sex.equals("女")) {
            return 0;
        } else if (sex.equals("男")) {
            return 1;
        }
        return 2;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: name, ID
     * number, phone, teacher, at least one level, then completeness of each chosen slot.
     */
    private boolean validateForm() {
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

        // At least one of the two slots must have a level. Either one alone is enough.
        if (level1 == null && level2 == null) {
            showToast("请完善报名信息");
            return false;
        }

        // A chosen slot needs a school, a profession and a non-empty batch. For example, with
        // level1 picked but no month chosen, batch1 is null and the check fails.
        if (level1 != null) {
            if (school1 == null || profession1 == null || TextUtils.isEmpty(batch1)) {
                showToast("请完善层次1报名信息");
                return false;
            }
        }

        if (level2 != null) {
            if (school2 == null || profession2 == null || TextUtils.isEmpty(batch2)) {
                showToast("请完善层次2报名信息");
                return false;
            }
        }

        return true;
    }

    /**
     * A null teacher in the result returns early. The field keeps the null, so the teacher check
     * in validateForm still catches it.
     */
    public void onTeacherResult(Intent data) {
        Bundle bundle = data.getExtras();
        teacher = bundle.getParcelable("teacher");
        if (teacher == null) {
            return;
        }

        tvTeacherSelect.setText(teacher.getName());
    }

    public void onLevel1Result(Intent data) {
        Bundle bundle = data.getExtras();
        // When the returned level is null, the method returns before clearing anything, so the old
        // level's school and profession stay.
        level1 = bundle.getParcelable("level");
        if (level1 == null) {
            return;
        }
        tvLevelSelect1.setText(level1.getForm_name() + " - " + level1.getName());

        // A new level clears its school and profession, because they were picked against the
        // previous level and would no longer match.
        tvSchoolSelect1.setText("");
        tvProfessionSelect1.setText("");
        school1 = null;
        profession1 = null;
    }

    public void onLevel2Result(Intent data) {
        Bundle bundle = data.getExtras();
        level2 = bundle.getParcelable("level");
        if (level2 == null) {
            return;
        }
        tvLevelSelect2.setText(level2.getForm_name() + " - " + level2.getName());

        tvSchoolSelect2.setText("");
        tvProfessionSelect2.setText("");
        school2 = null;
        profession2 = null;
    }

    public void onSchool1Result(Intent data) {
        Bundle bundle = data.getExtras();
        school1 = bundle.getParcelable("school");
        if (school1 == null) {
            return;
        }
        tvSchoolSelect1.setText(school1.getName());
    }

    public void onSchool2Result(Intent data) {
        Bundle bundle = data.getExtras();
        school2 = bundle.getParcelable("school");
        if (school2 == null) {
            return;
        }
        tvSchoolSelect2.setText(school2.getName());
    }

    /**
     * Same pattern as the school handlers: store the returned bean, and update the label only when
     * it is non-null.
     */
    public void onProfession1Result(Intent data) {
        Bundle bundle = data.getExtras();
        profession1 = bundle.getParcelable("profession");
        if (profession1 == null) {
            return;
        }
        tvProfessionSelect1.setText(profession1.getName());
    }

    public void onProfession2Result(Intent data) {
        Bundle bundle = data.getExtras();
        profession2 = bundle.getParcelable("profession");
        if (profession2 == null) {
            return;
        }
        tvProfessionSelect2.setText(profession2.getName());
    }

    @Override
    public void onResume() {
        // Element 1 of the stored device setting is taken as the saved reader address.
        String[] setting = DevicePrefs.loadDevice(getActivity());
        selectedAddress = setting[1];
        super.onResume();
    }

    @Override
    public void onDestroy() {
        bluetoothScanner.disableBluetooth();
        // The reader outlives this fragment; a later read must not reach its views.
        CardReader.getInstance().setListener(null);
        super.onDestroy();
    }

    // 初始化蓝牙扫描仪
    private void initBluetooth() {
        // The finder comes from a shared getInstance, and it reports found devices to this
        // fragment's listener.
        bluetoothScanner = BluetoothFinder.getInstance(getActivity());
        bluetoothScanner.setListener(deviceFoundListener);
        bluetoothScanner.checkState();
        bluetoothScanner.requestEnable();
    }

    private AdapterView.OnItemClickListener deviceItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
                    // 关闭设备列表对话框
                    deviceDialog.dismiss();
                    // The clicked entry holds the name and the address separated by a newline, for
                    // example "Reader\nAA:BB:CC:DD:EE:FF".
                    String value = (String) p.getItemAtPosition(pos);
                    String[] parts = value.split("\n");
                    // Accepts only six colon-separated hex pairs after a single newline. Status
                    // messages and entries without that format go to the else branch.
                    if (parts.length == 2 && parts[1].matches("^([0-9a-fA-F]{2})(([:][0-9a-fA-F]{2}){5})$")) {
                        selectedAddress = parts[1];
                        DevicePrefs.saveDevice(getActivity(), parts[0], selectedAddress);
                        // The chosen device is saved first so onResume can reload it, and then a
                        // card read starts against its address.
                        CardReader.getInstance().readCard(selectedAddress, true);
                    } else {
                        bluetoothScanner.requestEnable();
                    }
                }
            };

    // 设备发现时调用的回调接口，将发现的新设备添加到设备列表对话框中
    private ArrayList<String> foundAddresses = new ArrayList<>();
    /**
     * Skips null, empty and already-seen addresses, so each device appears at most once per dialog
     * showing.
     */
    private BluetoothFinder.DeviceFoundListener deviceFoundListener =
            new BluetoothFinder.DeviceFoundListener() {
                @Override
                public void onDeviceFound(BluetoothDevice btd) {
                    // 获取设备的MAC地址
                    String mac = btd.getAddress();
                    // 如果MAC地址为空或者已经找到过，则返回
                    if (mac == null || mac.isEmpty() || foundAddresses.contains(mac)) {
                        return;
                    }
                    // 将MAC地址添加到已找到的地址列表中，并将设备信息添加到设备列表对话框中
                    foundAddresses.add(mac);
                    // Uses the same "name\naddress" format as the bonded entries, so the
                    // item-click parsing works for both kinds.
                    deviceDialog.addDiscoveredDevice(btd.getName() + "\n" + mac);
                }
            };

    // 设备列表开始显示时调用的回调接口，清空已找到的地址列表，并开始扫描设备
    private DialogInterface.OnShowListener showListener =
            new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    // The seen-address list is cleared each time the dialog opens, so reopening
                    // lists the devices found in the new scan.
                    foundAddresses.clear();
                    int state = bluetoothScanner.startDiscovery();
                    // A negative result from startDiscovery is shown as a dialog entry: -1 and -2
                    // each have a message, and any other negative adds an empty entry.
                    if (state < 0) {
                        String s = "";
                        if (-1 == state) {
                            s = "没有找到蓝牙设备";
                        } else if (-2 == state) {
                            s = "请打开蓝牙";
                        }
                        deviceDialog.addDiscoveredDevice(s);
                    }
                }
            };

    // 设备列表关闭时调用的回调接口，停止扫描设备
    private DialogInterface.OnDismissListener dismissListener =
            new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Discovery stops whenever the dialog closes, including the dismiss that
                    // happens before a card read starts.
                    bluetoothScanner.stopDiscovery();
                }
            };

    /**
     * Registers this fragment on every EditText in the form, including the birthday and source
     * fields.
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

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focused fields align left for editing. Unfocused fields align right.
        if (hasFocus) {
            ((EditText) view).setGravity(Gravity.LEFT);
        } else {
            ((EditText) view).setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reuses the stored constraint sets to rearrange the existing views instead of reinflating
        // them.
        conlRoot.setConstraintSet(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeConstraints : portraitConstraints);
        lineLevel.setVisibility(orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);

        // Rebinds the inputs and re-labels the pickers from the stored state after the layout
        // switch.
        restoreInputs();
        initData();

        // Both month pickers are told the new orientation so they match the rotated screen.
        monthPicker1.setOrientation(newConfig.orientation);
        monthPicker2.setOrientation(newConfig.orientation);
    }
}
