/*
 * Tests StudentDetailActivity's load, edit and save cycle, its survival of a rotation, its
 * validation order, its save parameters for the two enrolment slots, and its photo pick and
 * permission paths. open starts the activity with a student_id extra and waits until the name
 * field fills or a toast appears, so it returns for both found and missing students. set swaps a
 * private field through reflection and returns the old value, which lets validationOrder clear a
 * field and restore it later. params calls the private buildSaveParams directly.
 */
package com.brareto.managerpad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.managerpad.bean.StudentBean;
import com.brareto.managerpad.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StudentDetailTest {

    @Before
    public void setUp() {
        TestSupport.logIn();
    }

    /**
     * Because open waits for either a filled name or a toast, open(999) returns once the error
     * toast shows.
     */
    private static StudentDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentDetailActivity.class).putExtra("student_id", id);
        StudentDetailActivity a = Robolectric.buildActivity(StudentDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> texts(a, R.id.et_name).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    /**
     * Joins the texts with "|" and adds the separator only after text already exists. For example
     * "a" then "b" gives "a|b", but an empty first field followed by "b" gives just "b".
     */
    private static String texts(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
        }
        return s.toString();
    }

    /**
     * Package-visible so that PayActivityTest can import it statically.
     */
    static void click(Activity a, int id) {
        TestSupport.click(a.findViewById(id));
    }

    /**
     * The toast is checked right after the tap with no wait, so each validation toast must appear
     * synchronously.
     */
    private static void save(Activity a, String toast) {
        click(a, R.id.tv_save);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Object set(Object a, String name, Object value) throws Exception {
        Field f = StudentDetailActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(a);
        f.set(a, value);
        return old;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(Object a) throws Exception {
        Method m = StudentDetailActivity.class.getDeclaredMethod("buildSaveParams");
        m.setAccessible(true);
        return (Map<String, Object>) m.invoke(a);
    }

    @Test
    public void loadsEditsAndSaves() {
        StudentDetailActivity a = open(2);
        // Thirteen fields joined in order cover the personal data, the teacher and both enrolment
        // slots.
        assertEquals("王芳|420102199505052345|13800000002|女|刘老师|国家开放大学 - 专科|东山职业技术学院|护理|2024/3"
                        + "|网络教育 - 专升本|南湖师范学院|英语|2025/3",
                texts(a, R.id.et_name, R.id.et_idcard, R.id.et_phone, R.id.tv_select_sex, R.id.tv_teacher_select,
                        R.id.tv_level_select1, R.id.tv_school_select1, R.id.tv_profession_select1, R.id.tv_month_select1,
                        R.id.tv_level_select2, R.id.tv_school_select2, R.id.tv_profession_select2, R.id.tv_month_select2));
        ((TextView) a.findViewById(R.id.et_wechat)).setText("wf2024");
        click(a, R.id.tv_save);
        // After a save succeeds, the activity finishes, and the backend record holds the new
        // wechat value.
        TestSupport.waitForToast("修改成功");
        assertTrue(a.isFinishing());
        StudentBean s = ApiClient.getService().getStudent(2).blockingFirst().getData();
        assertEquals("wf2024", s.getWechat());
        // The saved sex is 0, the value this student was loaded with, so the edit does not change
        // it.
        assertEquals(0, s.getSex());

        // An unknown id gives the asserted error toast.
        open(999);
        assertEquals("获取学生详情出错，请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationKeepsUnsavedEdits() {
        StudentDetailActivity a = open(1);
        ((TextView) a.findViewById(R.id.et_name)).setText("李华华");
        // A copy of the current configuration with its orientation set to landscape is passed
        // straight to onConfigurationChanged, without recreating the activity.
        Configuration c = new Configuration(a.getResources().getConfiguration());
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        a.onConfigurationChanged(c);
        // Long enough for a refetch from the local stand-in to land and overwrite the form.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // The unsaved name must survive the configuration change.
        assertEquals("李华华", texts(a, R.id.et_name));
    }

    @Test
    public void validationOrder() throws Exception {
        StudentDetailActivity a = open(1);
        for (int id : new int[]{R.id.et_name, R.id.et_idcard, R.id.et_phone}) {
            ((TextView) a.findViewById(id)).setText("");
        }
        // Both saved values are restored later. Each save that follows fixes one gap, so the
        // toasts must come in this order: name, id card, phone, teacher, enrolment, slot 1 school,
        // slot 2.
        Object teacher = set(a, "teacher", null), level = set(a, "levelOne", null);
        save(a, "请输入姓名");
        ((TextView) a.findViewById(R.id.et_name)).setText("李华");
        save(a, "请输入身份证号");
        ((TextView) a.findViewById(R.id.et_idcard)).setText("1");
        save(a, "请输入手机号");
        ((TextView) a.findViewById(R.id.et_phone)).setText("1");
        save(a, "请选择一位老师");
        set(a, "teacher", teacher);
        save(a, "请完善报名信息");
        set(a, "levelOne", level);
        Object school = set(a, "schoolOne", null);
        save(a, "请完善层次1报名信息");
        set(a, "schoolOne", school);
        set(a, "levelTwo", level);
        save(a, "请完善层次2报名信息");
    }

    @Test
    public void sexAndSlotParams() throws Exception {
        StudentDetailActivity a = open(1);
        assertEquals("男", texts(a, R.id.tv_select_sex));
        Map<String, Object> p = params(a);
        // Student 1 is saved with sex 1 and with slot one's professions_id 1 and batch 2024/9, and
        // no _two keys appear.
        assertEquals(1, p.get("sex"));
        assertEquals(1, p.get("professions_id"));
        assertEquals("2024/9", p.get("batch"));
        assertFalse(p.containsKey("professions_id_two") || p.containsKey("batch_two"));
        set(a, "levelTwo", set(a, "levelOne", null));
        set(a, "professionTwo", set(a, "professionOne", null));
        p = params(a);
        assertTrue(p.containsKey("professions_id_two") && p.containsKey("batch_two"));
        assertFalse(p.containsKey("professions_id") || p.containsKey("batch"));
    }

    @Test
    public void certificatePhoto() throws Exception {
        StudentDetailActivity a = open(1);
        ImageView blue = a.findViewById(R.id.iv_blue);
        // With both permissions granted, tapping iv_blue must start exactly one ACTION_GET_CONTENT
        // picker.
        shadowOf(a.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        click(a, R.id.iv_blue);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // A PNG copied from the backend's resources is returned as a file Uri. It must produce the
        // save toast and show in iv_blue, and the backend's blue_background path must then contain
        // "/studentData-".
        File png = File.createTempFile("blue", ".png");
        Files.copy(BackendServer.class.getResourceAsStream("/server/img/qr.png"), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.waitForToast("保存成功");
        TestSupport.waitFor(() -> blue.getDrawable() != null);
        assertTrue(ApiClient.getService().getXj(1).blockingFirst().getData().getBlue_background().contains("/studentData-"));
    }

    @Test
    public void deniedPermissionGivesOneToastAndNoPicker() {
        StudentDetailActivity a = open(1);
        // Only the storage permission is granted, so the camera check fails.
        shadowOf(a.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The count is taken before the tap, so the check proves exactly one new toast and no
        // picker.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.iv_idcard1);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("打开失败，请前往应用设置打开所需权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
