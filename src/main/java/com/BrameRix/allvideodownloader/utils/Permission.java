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
     * Runs the task when every permission is granted, else asks for them with the request code.
     */
    public void check(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        afterPermission.run();
    }
}
