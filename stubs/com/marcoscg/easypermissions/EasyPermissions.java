// Stand-in for the permissions helper com.marcoscg.easypermissions.EasyPermissions (not served by
// any registry reachable here). Hands the request on to ActivityCompat.
package com.marcoscg.easypermissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class EasyPermissions {

    private EasyPermissions() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
