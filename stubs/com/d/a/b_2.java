// Stand-in for the runtime-permission library's entry class: b(...) gives one result for all the
// permissions it is given, filled from the host's own answers for the activity at subscription
// time: their names joined by ", ", granted only when every one is granted, and a rationale when
// any denied one asks for it.
package com.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Observable<a_2> b(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            boolean rationale = false;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                }
            }
            return new a_2(TextUtils.join(", ", permissions), granted, rationale);
        });
    }
}
