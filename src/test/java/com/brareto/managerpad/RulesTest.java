/*
 * Checks three helpers directly: HttpObserver's routing of response codes and errors together with
 * its loading dialog, UserStore's handling of a second save, and JsonFormatter's indenting and its
 * pass-through of text that is not JSON. Inputs are built by Gson from lenient JSON with unquoted
 * keys and single quotes.
 */
package com.brareto.managerpad;

import android.app.Dialog;

import com.brareto.managerpad.bean.HttpResult;
import com.brareto.managerpad.bean.UserBean;
import com.brareto.managerpad.net.HttpObserver;
import com.brareto.managerpad.util.JsonFormatter;
import com.brareto.managerpad.util.MmkvStore;
import com.brareto.managerpad.util.UserStore;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void httpObserverCodes() {
        // Records the callbacks in order: "s" plus info for a success and "f" for a failure.
        StringBuilder calls = new StringBuilder();
        HttpObserver<HttpResult> o = new HttpObserver<HttpResult>(Robolectric.buildActivity(LoginActivity.class).setup().get()) {
            public void onSuccess(HttpResult r) {
                calls.append("s").append(r.getInfo());
            }

            public void onFailure() {
                calls.append("f");
            }
        };
        Gson gson = new Gson();
        // Code 1 calls onSuccess and shows no toast.
        o.onNext(gson.fromJson("{code:1,info:'ok'}", HttpResult.class));
        assertEquals("sok", calls.toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Code 0 calls onFailure and shows info as a toast.
        o.onNext(gson.fromJson("{code:0,info:'refused'}", HttpResult.class));
        assertEquals("sokf", calls.toString());
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        // onSubscribe shows the loading dialog. onError then dismisses it, shows net_error and
        // calls neither callback, so calls stays "sokf".
        o.onSubscribe(null);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        o.onError(new IOException("down"));
        assertFalse(loading.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        assertEquals("sokf", calls.toString());
    }

    @Test
    public void userStoreKeepsStoredToken() {
        MmkvStore.getRootDir(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        UserStore.saveUser(gson.fromJson("{token:'a',institutions_id:1}", UserBean.class));
        assertEquals("a", UserStore.getUser().getToken());
        // A second save with another token keeps the first token "a" but takes the other fields,
        // such as institutions_id 2.
        UserStore.saveUser(gson.fromJson("{token:'b',institutions_id:2}", UserBean.class));
        assertEquals("a", UserStore.getUser().getToken());
        assertEquals(2, UserStore.getUser().getInstitutions_id());
        UserStore.clearUser();
        assertNull(UserStore.getUser());
    }

    @Test
    public void jsonFormatter() {
        String json = "{\"a\":[1,{\"b\":\"<x>\"}]}";
        String out = JsonFormatter.format(json);
        // The output uses two-space indentation, puts each array element on its own line and keeps
        // "<x>" unescaped.
        assertEquals("{\n  \"a\": [\n    1,\n    {\n      \"b\": \"<x>\"\n    }\n  ]\n}", out);
        // Parsing both strings to equal trees shows that only whitespace changed.
        assertEquals(new JsonParser().parse(json), new JsonParser().parse(out));
        // HTML, truncated JSON and plain words all come back unchanged.
        for (String text : new String[]{"<html>oops</html>", "not json, {", "plain"}) {
            assertEquals(text, JsonFormatter.format(text));
        }
    }
}
