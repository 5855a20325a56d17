/*
 * Tests MainActivity's tab switching, its behaviour when recreated or destroyed while tab loads
 * are running, and the two paths back to LoginActivity. assertShownTab joins the names of every
 * visible TabFragment fragment, so exactly one tab must be showing for it to pass. nextStarted
 * reads the started-activity queue from the application rather than from one activity.
 */
package com.brareto.managerpad;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.brareto.managerpad.bean.UserBean;
import com.brareto.managerpad.util.MmkvStore;
import com.brareto.managerpad.util.UserStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Pops the next started intent; if nothing was started, getComponent fails with a
     * NullPointerException.
     */
    private static String nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchAndLogoLoads() {
        TestSupport.logIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        // Walks from tab 4 down to tab 1, checking after each click which fragment is shown and
        // which button is highlighted.
        for (int i = 3; i >= 0; i--) {
            TestSupport.click(a.findViewById(tabs[i]));
            TestSupport.waitFor(() -> true);
            assertShownTab(a, i + 1);
            for (int t = 0; t < 4; t++) {
                // Only the clicked tab's button uses p_theme; the others use theme, and each
                // background must be a ColorDrawable.
                int colour = a.getResources().getColor(t == i ? R.color.p_theme : R.color.theme);
                assertEquals(colour, ((ColorDrawable) a.findViewById(tabs[t]).getBackground()).getColor());
            }
        }
        ImageView icon = a.findViewById(R.id.icon);
        // The logo image loads asynchronously, so the test waits until it has a drawable.
        TestSupport.waitFor(() -> icon.getDrawable() != null);
    }

    private static void assertShownTab(MainActivity a, int tab) {
        String visible = "";
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Hidden fragments and fragments that are not tabs add nothing. With only tab 2
            // visible the string is "TabFragment2"; two visible tabs would give a longer string
            // and fail the check.
            visible += f.isHidden() || !f.getClass().getSimpleName().startsWith("TabFragment") ? "" : f.getClass().getSimpleName();
        }
        assertEquals("TabFragment" + tab, visible);
    }

    @Test
    public void recreatedActivityShowsOneTab() {
        TestSupport.logIn();
        // The controller is kept so the activity can be recreated later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TestSupport.click(a.findViewById(R.id.tab2));
        // The first two tabs' loads end before the activity is recreated.
        TestSupport.waitFor(() -> a.findViewById(R.id.fl_progress).getVisibility() == View.GONE
                && a.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Even though tab 2 was selected, the recreated activity must show only TabFragment1.
        assertShownTab(c.recreate().get(), 1);
    }

    @Test
    public void destroyedWhileTabsFirstLoadsArePending() {
        TestSupport.logIn();
        // The loading views are kept outside the block so they can be checked after the activity
        // has been destroyed.
        View progress1;
        View progress2;
        // The stand-in answers nothing while its lock is held, so both tabs' first loads are pending.
        synchronized (TestSupport.backend()) {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.click(c.get().findViewById(R.id.tab2));
            progress1 = c.get().findViewById(R.id.fl_progress);
            progress2 = c.get().findViewById(R.id.progress);
            assertEquals(View.VISIBLE, progress1.getVisibility());
            assertEquals(View.VISIBLE, progress2.getVisibility());
            // Destroying inside the block means both loads are still waiting for an answer when
            // the activity goes away.
            c.pause().stop().destroy();
        }
        // The loads were ended with the views, and their loading views hidden.
        assertEquals(View.GONE, progress1.getVisibility());
        assertEquals(View.GONE, progress2.getVisibility());
    }

    @Test
    public void logoutClearsUserAndOpensLogin() {
        TestSupport.logIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the logo opens a LogoutDialog, and its logout button clears the user and starts
        // LoginActivity.
        TestSupport.click(a.findViewById(R.id.icon));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof com.brareto.managerpad.widget.LogoutDialog);
        TestSupport.click(d.findViewById(R.id.tv_logout));
        assertNull(UserStore.getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void expiredTokenClearsUserAndOpensLogin() {
        TestSupport.backend();
        // getRootDir is called with the application before saveUser is used, in the same order as
        // RulesTest.
        MmkvStore.getRootDir(RuntimeEnvironment.getApplication());
        // Gson parses this lenient JSON into a user holding only a token the backend rejects,
        // which leads to the user_lose toast, a cleared user and the login screen.
        UserStore.saveUser(new Gson().fromJson("{token:'stale'}", UserBean.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitForToast(RuntimeEnvironment.getApplication().getString(R.string.user_lose));
        assertNull(UserStore.getUser());
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }
}
