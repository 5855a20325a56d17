/*
 * Tests the picker activities that return a choice through setResult: TeacherActivity for the
 * register tab, LevelActivity for SchoolActivity, and SchoolActivity's own school-then-profession
 * choice. pick taps a row, checks its shown name and returns the result intent. The test then
 * hands that intent back with receiveResult to the activity that asked, the way the platform
 * would. school builds SchoolActivity with a LevelBean fetched by its one-based layer number.
 */
package com.brareto.managerpad;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brareto.managerpad.bean.LevelBean;
import com.brareto.managerpad.bean.ProfessionBean;
import com.brareto.managerpad.bean.SchoolBean;
import com.brareto.managerpad.net.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.brareto.managerpad.TestSupport.row;
import static com.brareto.managerpad.HomeTabsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher, level and school + profession pickers and their results. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    @Before
    public void setUp() {
        // Each test starts with a stored user so that the service calls succeed.
        TestSupport.logIn();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps row pos of list in a, which must then finish with RESULT_OK; returns its result. */
    private static Intent pick(Activity a, int list, int pos, String shown) {
        // The row's tv_name must match shown before the tap, so a wrong position fails before any
        // result is read.
        View r = row(root(a), list, pos);
        assertEquals(shown, text(r, R.id.tv_name));
        r.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    private static SchoolActivity school(int layer) {
        // layer is one-based: school(7) passes index 6 of getLayers, and school(2) passes index 1.
        LevelBean level = ApiClient.getService().getLayers().blockingFirst().getData().get(layer - 1);
        return Robolectric.buildActivity(SchoolActivity.class,
                new Intent().putExtra("level", level)).setup().get();
    }

    @Test
    public void teacherPickFillsRegisterForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.tab4));
        TestSupport.click(main.findViewById(R.id.tv_teacher_select));
        // Opening the teacher picker from tab 4 starts TeacherActivity for a result; the same
        // intent is used to build it and later to deliver the result.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TeacherActivity.class.getName(), req.intent.getComponent().getClassName());
        TeacherActivity t = Robolectric.buildActivity(TeacherActivity.class, req.intent).setup().get();
        Intent data = pick(t, R.id.rv_teacher, 1, "刘老师 - 城西招生点");
        shadowOf(main).receiveResult(req.intent, Activity.RESULT_OK, data);
        // The row shows the name and the place, but the form keeps only the teacher's name.
        assertEquals("刘老师", text(root(main), R.id.tv_teacher_select));
    }

    @Test
    public void levelPickReloadsSchoolsOfEmptyLevel() {
        SchoolActivity s = school(7);
        // Level 7 has no schools, so both tv_level and tv_msg must appear.
        TestSupport.waitFor(() -> s.findViewById(R.id.tv_level).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_msg).getVisibility());
        TestSupport.click(s.findViewById(R.id.tv_level));
        ShadowActivity.IntentForResult req = shadowOf(s).getNextStartedActivityForResult();
        // The level picker is started with request code 2000.
        assertEquals(2000, req.requestCode);
        LevelActivity l = Robolectric.buildActivity(LevelActivity.class, req.intent).setup().get();
        Intent data = pick(l, R.id.rv_level, 1, "成人高考 - 专升本");
        // Row 1 returns the level with id 2. Delivering it reloads the schools, which hides the
        // message and the level button.
        assertEquals(2, ((LevelBean) data.getParcelableExtra("level")).getId());
        shadowOf(s).receiveResult(req.intent, Activity.RESULT_OK, data);
        assertEquals("西岭农业大学", text(row(root(s), R.id.rv_school, 2), R.id.tv_name));
        assertEquals(View.GONE, s.findViewById(R.id.tv_msg).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.tv_level).getVisibility());
    }

    @Test
    public void schoolTapLoadsProfessionsAndPickReturnsAll() {
        SchoolActivity s = school(2);
        // The school in row 2 of level 2 has no professions. Tapping it shows tv_msg1 and gives
        // its row the rect_f8 background.
        View none = row(root(s), R.id.rv_school, 2);
        none.performClick();
        TestSupport.waitFor(() -> "该学校暂未添加专业".equals(text(root(s), R.id.tv_msg1))
                && s.findViewById(R.id.tv_msg1).getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.rect_f8, shadowOf(row(root(s), R.id.rv_school, 2).getBackground()).getCreatedFromResId());
        // Tapping school 0 moves the highlight, so row 2 returns to rect_white. Picking a
        // profession then returns the level, the school and the profession together, and hides
        // tv_msg1.
        row(root(s), R.id.rv_school, 0).performClick();
        Intent data = pick(s, R.id.rv_profession, 0, "工商管理");
        assertEquals(R.drawable.rect_white, shadowOf(row(root(s), R.id.rv_school, 2).getBackground()).getCreatedFromResId());
        assertEquals(2, ((LevelBean) data.getParcelableExtra("level")).getId());
        assertEquals("江城理工大学", ((SchoolBean) data.getParcelableExtra("school")).getName());
        assertEquals(3, ((ProfessionBean) data.getParcelableExtra("profession")).getId());
        assertEquals(View.GONE, s.findViewById(R.id.tv_msg1).getVisibility());
    }
}
