package com.brareto.managerpad.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.brareto.managerpad.MainActivity;
import com.brareto.managerpad.PayActivity;
import com.brareto.managerpad.R;
import com.brareto.managerpad.StudentDetailActivity;
import com.brareto.managerpad.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private TabFragment4 tab;

    @Before
    public void setUp() {
        TestSupport.logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestSupport.click(main.findViewById(R.id.tab4));
        TestSupport.waitFor(() -> main.findViewById(R.id.btn_save) != null);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof TabFragment4 ? (TabFragment4) f : tab;
        }
    }

    @Test
    public void register() throws Exception {
        type(R.id.et_name, "赵六");
        type(R.id.et_idcard, "420102200001011234");
        type(R.id.et_phone, "13800000009");
        click(R.id.tv_school_select1);
        assertEquals("请选择层次1", ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_teacher_select, R.id.rv_teacher);
        choose(R.id.tv_level_select1, R.id.rv_level);
        choose(R.id.tv_school_select1, R.id.rv_school, R.id.rv_profession);
        String batch = pickBatch(R.id.tv_month_select1);
        click(R.id.tv_select_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv1).performClick();
        Map<?, ?> params = (Map<?, ?>) call("buildRegisterParams");
        assertEquals(1, params.get("sex"));
        assertEquals(1, params.get("professions_id"));
        assertEquals(batch, params.get("batch"));
        assertFalse(params.containsKey("professions_id_two") || params.containsKey("batch_two"));

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, tab.orientation);
        String[] shown = {"赵六", "420102200001011234", "13800000009", "张老师", "成人高考 - 高起专", "江城理工大学", "会计", batch, "男"};
        int[] ids = {R.id.et_name, R.id.et_idcard, R.id.et_phone, R.id.tv_teacher_select, R.id.tv_level_select1,
                R.id.tv_school_select1, R.id.tv_profession_select1, R.id.tv_month_select1, R.id.tv_select_sex};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(ids[i]));
        }

        click(R.id.btn_save);
        TestSupport.waitForToast("添加成功");
        assertEquals(View.VISIBLE, main.findViewById(R.id.conl_complete).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.conl_bot).getVisibility());
        click(R.id.tv_msg);
        Activity detail = Robolectric.buildActivity(StudentDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "420102200001011234".equals(((TextView) detail.findViewById(R.id.et_idcard)).getText().toString()));
        click(R.id.tv_pay);
        assertEquals(PayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void validationOrderSlotParamsAndSexCode() throws Exception {
        assertEquals(2, call("sexCode"));
        click(R.id.tv_select_sex);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv2).performClick();
        assertEquals(0, call("sexCode"));
        String[] toasts = {"请输入姓名", "请输入身份证号", "请输入手机号", "请选择一位老师", "请完善报名信息", "请完善层次2报名信息", "请完善层次1报名信息"};
        for (int i = 0; i < toasts.length; i++) {
            click(R.id.btn_save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < 3) {
                type(new int[]{R.id.et_name, R.id.et_idcard, R.id.et_phone}[i], "1");
            } else if (i == 3) {
                choose(R.id.tv_teacher_select, R.id.rv_teacher);
            } else if (i == 4) {
                choose(R.id.tv_level_select2, R.id.rv_level);
            } else if (i == 5) {
                choose(R.id.tv_school_select2, R.id.rv_school, R.id.rv_profession);
                String batch = pickBatch(R.id.tv_month_select2);
                Map<?, ?> params = (Map<?, ?>) call("buildRegisterParams");
                assertEquals(1, params.get("professions_id_two"));
                assertEquals(batch, params.get("batch_two"));
                assertFalse(params.containsKey("professions_id") || params.containsKey("batch"));
                choose(R.id.tv_level_select1, R.id.rv_level);
            }
        }
    }

    private Object call(String name) throws Exception {
        Method m = TabFragment4.class.getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(tab);
    }

    private void click(int id) {
        TestSupport.click(main.findViewById(id));
    }

    private void type(int id, String s) {
        ((TextView) main.findViewById(id)).setText(s);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the picker behind view id, taps the first row of each list in turn and feeds back its result. */
    private void choose(int id, int... lists) throws Exception {
        click(id);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).setup().get();
        for (int list : lists) {
            TestSupport.row(picker.getWindow().getDecorView(), list, 0).performClick();
        }
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the first year and September in the batch dialog; returns the batch shown. */
    private String pickBatch(int id) {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.row(dialog.getWindow().getDecorView(), R.id.rv_year, 0).performClick();
        TestSupport.row(dialog.getWindow().getDecorView(), R.id.rv_month, 8).performClick();
        String batch = Calendar.getInstance().get(Calendar.YEAR) + "/09";
        assertEquals(batch, text(id));
        return batch;
    }
}
