// Stand-in for the runtime-permission library's entry class: b(...) gives one result per
// permission, filled from the host's own answers for the activity at subscription time.
package com.d.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Observable<a_2> b(String... permissions) {
        return Observable.fromArray(permissions).map(p -> new a_2(p,
                ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
    }
}
