// Stand-in for the toast helper library: a(Application) keeps the application, the other two
// show a short Android Toast.
package com.c.a;

import android.app.Application;
import android.widget.Toast;

public final class e {
    private static Application app;

    public static void a(Application application) {
        app = application;
    }

    public static void a(CharSequence text) {
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    public static void a(int stringRes) {
        Toast.makeText(app, stringRes, Toast.LENGTH_SHORT).show();
    }
}
