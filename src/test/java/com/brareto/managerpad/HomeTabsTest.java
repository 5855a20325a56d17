/*
 * Drives the home, introduction and search tabs of MainActivity under Robolectric and checks each
 * tab's views against data fetched straight from the backend through blocking ApiClient calls.
 * setUp stores a logged-in user and builds a fresh MainActivity before every test. The tab helper
 * clicks a tab button and only then looks up the fragment by type, so views are read after the
 * click has added that fragment. Expected values mostly come from the same service calls the tabs
 * make, so the checks follow whatever the backend data holds rather than fixed literals.
 */
package com.brareto.managerpad;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareto.managerpad.bean.HomeBean;
import com.brareto.managerpad.bean.IntroduceBean;
import com.brareto.managerpad.bean.IntroduceProfessionBean;
import com.brareto.managerpad.home.TabFragment1;
import com.brareto.managerpad.home.TabFragment2;
import com.brareto.managerpad.home.TabFragment3;
import com.brareto.managerpad.net.ApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home, introduction and search tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Built in setUp and built again in homeShowsTilesAndRankings once the extra students exist,
     * so that tab loads the new counts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The user is stored before the activity is built, so MainActivity starts logged in rather
        // than being sent back to LoginActivity.
        TestSupport.logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The view found by id is cast to TextView, so id must name a TextView or a subclass such as
     * EditText; an id missing from v fails with a NullPointerException. PickerTest imports this
     * helper statically.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first fragment of the given type after the click, or null if none was added;
     * callers dereference the result directly.
     */
    private Fragment tab(int id, Class<?> type) {
        TestSupport.click(main.findViewById(id));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTilesAndRankings() {
        // Students in forms 2, 3 and 4 make each tile's count differ from the others' and form 1's.
        for (int profession : new int[]{7, 7, 9, 9, 9, 10, 10, 10, 10, 10, 10}) {
            // Each map carries the fields addStudent takes; only professions_id changes, so
            // profession 10 gets six students, 9 gets three and 7 gets two.
            Map<String, Object> student = new HashMap<>();
            student.put("name", "学生" + profession);
            student.put("id_number", "1");
            student.put("phone", "1");
            student.put("teacher_id", 3);
            student.put("professions_id", profession);
            student.put("batch", "2025/9");
            // blockingFirst waits for each add to finish, so all eleven exist before the activity
            // below loads the home data.
            ApiClient.getService().addStudent(student).blockingFirst();
        }
        // The activity from setUp loaded home before these students existed, so a new one is
        // needed to show the new counts.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(R.id.tab1, TabFragment1.class).getView();
        HomeBean data = ApiClient.getService().getHome().blockingFirst().getData();
        // Maps tile i to a form index: tile 0 shows form 0, tile 1 form 4, tile 2 form 3 and tile
        // 3 form 2. The same index picks both the expected title and the count from
        // data.getForm().
        int[] forms = {0, 4, 3, 2};
        // the stand-in counts form j of backend-data.json's "forms" at entry j of the answer
        JsonArray formNames = new JsonParser().parse(new InputStreamReader(BackendServer.class.getResourceAsStream(
                "/server/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("forms");
        // Expected icon resources, in tile order.
        int[] icons = {R.drawable.icon_home_1, R.drawable.icon_home_2, R.drawable.icon_home_3, R.drawable.icon_home_4};
        for (int i = 0; i < 4; i++) {
            View tile = TestSupport.row(home, R.id.rv_top, i);
            assertEquals(formNames.get(forms[i]).getAsString(), text(tile, R.id.tv_title));
            // getCreatedFromResId reports which drawable resource the tile image was created from.
            assertEquals(icons[i], shadowOf(((ImageView) tile.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
            assertEquals(String.valueOf(data.getForm().get(forms[i]).getCount()), text(tile, R.id.tv_count));
        }
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rv_top)).getAdapter().getItemCount());
        // Exactly three teacher rankings are expected.
        assertEquals(3, data.getTeacher().size());
        for (int i = 0; i < 3; i++) {
            HomeBean.TeacherBean t = data.getTeacher().get(i);
            View r = TestSupport.row(home, R.id.rv_teacher, i);
            // The four fields are joined into one string on each side, so any field mismatch fails
            // a single assertion.
            assertEquals(t.getTeacher_name() + t.getCount() + t.getAddress() + t.getSort(),
                    text(r, R.id.tv_name) + text(r, R.id.tv_number) + text(r, R.id.tv_school) + text(r, R.id.tv_rank));
        }
        // Only the first profession row is compared field by field; the whole list is checked by
        // its size alone.
        HomeBean.ProfessionBean p = data.getProfessions().get(0);
        View r = TestSupport.row(home, R.id.rv_profession, 0);
        assertEquals(p.getProfessions_name() + p.getCount() + p.getSchool_name() + p.getSort(),
                text(r, R.id.tv_name) + text(r, R.id.tv_number) + text(r, R.id.tv_school) + text(r, R.id.tv_rank));
        assertEquals(data.getProfessions().size(), ((RecyclerView) home.findViewById(R.id.rv_profession)).getAdapter().getItemCount());
    }

    @Test
    public void introductionsOpenTheirPage() {
        Fragment tab2 = tab(R.id.tab2, TabFragment2.class);
        View intro = tab2.getView();
        // The groups are fetched directly so that each tab title and page can be compared with
        // them.
        List<IntroduceBean> groups = ApiClient.getService().getProfessionsIntroduce(12).blockingFirst().getData();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        TabLayout tabs = intro.findViewById(R.id.tabLayout);
        // The pager adapter appears only after the groups have loaded, so the test waits for it
        // before counting tabs.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(groups.get(i).getGroup(), tabs.getTabAt(i).getText().toString());
            // Jumps to page i without a scroll animation; the layout pass that follows makes the
            // pager create that page's fragment.
            pager.setCurrentItem(i, false);
            TestSupport.lay(pager);
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // this finds the fragment for page i.
            View page = tab2.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i).getView();
            List<IntroduceProfessionBean> items = groups.get(i).getList();
            // The page's root view is itself the RecyclerView.
            assertEquals(items.size(), ((RecyclerView) page).getAdapter().getItemCount());
            for (int j = 0; j < items.size(); j++) {
                View item = TestSupport.row(page, R.id.rv_introduce, j);
                assertEquals(items.get(j).getName(), text(item, R.id.tv_name));
                // Only rows of the third group are clicked. Each click starts a WebActivity, and
                // getNextStartedActivity returns the earliest of them, the one for item 0, so that
                // item is used as last.
                if (i == 2) {
                    item.performClick();
                }
            }
        }
        IntroduceProfessionBean last = groups.get(2).getList().get(0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(last.getUrl(), started.getStringExtra("url"));
        // Builds WebActivity from the captured intent, so it reads exactly the extras the click
        // put in.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals(last.getName(), text(web.getWindow().getDecorView(), R.id.tv_title));
        // The web view must have loaded the url passed in the extra.
        assertEquals(last.getUrl(), shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchListsStudentsAndOpensDetail() throws Exception {
        // Search tab.
        View search = tab(R.id.tab3, TabFragment3.class).getView();
        RecyclerView list = search.findViewById(R.id.rv_search);
        // Searching with an empty keyword must show the asserted toast and leave the list empty.
        TestSupport.click(search.findViewById(R.id.tv_search));
        assertEquals("搜索条件不能为空", ShadowToast.getTextOfLatestToast());
        // A short wait followed by idling the main looper lets any delayed main-thread work run
        // before the list is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.et_keyword)).setText("李");
        TestSupport.click(search.findViewById(R.id.tv_search));
        // The first result row is checked and then tapped.
        View r = TestSupport.row(search, R.id.rv_search, 0);
        assertEquals("李华", text(r, R.id.tv_name));
        r.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(StudentDetailActivity.class.getName(), started.getComponent().getClassName());
        // The detail screen receives the student's id under "student_id"; 0 would mean the extra
        // was missing.
        assertEquals(1, started.getIntExtra("student_id", 0));
    }
}
