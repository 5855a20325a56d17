package com.brareto.managerpad;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brareto.managerpad.net.ApiClient;
import com.brareto.managerpad.util.MmkvStore;
import com.brareto.managerpad.util.UserStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the back end's stand-in on a free port of 127.0.0.1 with the app's
 * base-URL setting pointed at it, a logged-in user, and a wait that runs the paused main looper.
 */
public final class TestSupport {
    private static BackendServer backend;

    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("managerpad.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** Stores the user that the stand-in's login answers, as LoginActivity does. */
    public static void logIn() {
        backend();
        MmkvStore.getRootDir(RuntimeEnvironment.getApplication());
        UserStore.saveUser(ApiClient.getService().login("admin", "123456").blockingFirst().getData().getData());
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Clicks and runs the main looper, which re-enables ButterKnife's debounced clicks for the
     * next click (in this test or the next one).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out on a tablet-sized area. */
    public static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1200, 2400);
    }

    /** The row at pos of the list under root, once the list holds it and is laid out. */
    public static View row(View root, int list, int pos) {
        RecyclerView rv = root.findViewById(list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        lay(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
