package com.BrameRix.allvideodownloader.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Permission {
    private final String[] permissions;
    private final Runnable afterPermission;
    private final int requestCode;

    public Permission(String[] permissions, Runnable afterPermission, int requestCode) {
        this.permissions = permissions;
        this.afterPermission = afterPermission;
        this.requestCode = requestCode;
    }

    /**
     * Runs the task and returns true when every permission is granted, else asks for them with
     * the request code and returns false.
     */
    public boolean check(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        afterPermission.run();
        return true;
    }

    /**
     * Runs the task when the answer to its request grants every permission.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != this.requestCode || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        afterPermission.run();
    }
}
