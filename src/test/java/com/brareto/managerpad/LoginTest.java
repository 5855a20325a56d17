/*
 * Tests LoginActivity's start-up routing, the success and failure of a login, and the request
 * logging and headers added by ApiClient. tryLogin starts the backend, enters "admin" with the
 * given password, taps login and waits for the expected toast, so every test sees the activity
 * after the server has answered. The last test points ApiClient's private static BASE_URL at a
 * local recording server through reflection and restores the old value in a finally block.
 */
package com.brareto.managerpad;

import android.os.Build;
import android.widget.EditText;

import com.brareto.managerpad.net.ApiClient;

import com.brareto.managerpad.util.MmkvStore;
import com.brareto.managerpad.util.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Returns the activity so callers can check what it started and whether it finished.
     */
    private LoginActivity tryLogin(String pwd, String toast) {
        TestSupport.backend();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_user)).setText("admin");
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        TestSupport.click(a.findViewById(R.id.tv_login));
        TestSupport.waitForToast(toast);
        return a;
    }

    @Test
    public void startSkipsToMainWithStoredUserElsePrefillsName() {
        // With a stored user, LoginActivity forwards to MainActivity and finishes itself at once.
        TestSupport.logIn();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // With no user but a saved login_name, the user field is pre-filled from it and nothing is
        // started.
        UserStore.clearUser();
        MmkvStore.put("login_name", "bob");
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("bob", ((EditText) a.findViewById(R.id.et_user)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void logInStoresUserAndOpensMain() {
        LoginActivity a = tryLogin("123456", "登录成功");
        // A successful login stores a user with a non-empty token and saves the entered name under
        // login_name, which the pre-fill reads back.
        assertFalse(UserStore.getUser().getToken().isEmpty());
        assertEquals("admin", MmkvStore.getString("login_name"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordToastsAndStays() {
        LoginActivity a = tryLogin("bad", "账号或密码错误");
        // A refused login stores no user and leaves the activity open.
        assertNull(UserStore.getUser());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /** The log of the login POST, then the headers of a request as a recording server receives them. */
    @Test
    public void requestLogMasksPasswordAndHeadersCarryToken() throws Exception {
        tryLogin("123456", "登录成功");
        // The first "HttpService" log entry belongs to the login request.
        String log = ShadowLog.getLogsForTag("HttpService").get(0).msg;
        // The params line must show the password replaced by ***, and the next assertion requires
        // that the real password never appears.
        assertTrue(log, log.contains("/admin/login\n|mothod：POST\n|params={admin=admin&password=***}\n|httpCode=200\n"));
        assertFalse(log.contains("123456"));
        // The response body is logged pretty-printed with two-space indents.
        assertTrue(log, log.contains("|result={\n  \"code\": 1,\n  \"info\": \"登录成功\","));
        // (?s) lets .* span newlines, so the whole entry must end with the end marker and the
        // elapsed milliseconds.
        assertTrue(log, log.matches("(?s).*----------end:\\d+毫秒----------"));
        Headers[] seen = new Headers[1];
        // Port 0 lets the system pick a free port, which is read back when BASE_URL is built.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler stores the request headers in a one-slot array, since the lambda cannot
        // assign a local, and answers with code 1 so the call succeeds.
        recorder.createContext("/", ex -> {
            seen[0] = ex.getRequestHeaders();
            byte[] body = "{\"code\":1,\"data\":{}}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        recorder.start();
        // BASE_URL is private and static, so it is read and written through reflection on null.
        Field base = ApiClient.class.getDeclaredField("BASE_URL");
        base.setAccessible(true);
        Object written = base.get(null);
        base.set(null, "http://127.0.0.1:" + recorder.getAddress().getPort() + "/admin/");
        // The finally block restores the address and stops the server even if the call throws, so
        // later tests reach the backend again.
        try {
            ApiClient.getService().getAdminInfo().blockingFirst();
        } finally {
            base.set(null, written);
            recorder.stop(0);
        }
        // Each request carries the stored token, the platform release, the device model and a
        // device header of "6".
        assertEquals(UserStore.getUser().getToken(), seen[0].getFirst("token"));
        assertEquals(Build.VERSION.RELEASE, seen[0].getFirst("appVersion"));
        assertEquals(Build.MODEL, seen[0].getFirst("deviceModel"));
        assertEquals("6", seen[0].getFirst("device"));
    }
}
