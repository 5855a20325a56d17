// Stand-in for the toast helper library: init(Application) keeps the application, the two show
// methods show a short Android Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static void show(CharSequence text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringRes) {
        Toast.makeText(app, stringRes, Toast.LENGTH_SHORT).show();
    }
}
