/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), which no registry here serves.
 * Only the members this app calls. Ordinary permissions go through the system's runtime request;
 * the special ones (Permission.MANAGE_EXTERNAL_STORAGE, SYSTEM_ALERT_WINDOW, NOTIFICATION_SERVICE)
 * open their settings page one after the other and are checked again on return.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        // An activity that is not a ComponentActivity throws ClassCastException here, because
        // results come back through its activity result registry; the library itself takes any
        // activity.
        this.activity = (ComponentActivity) activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... groups) {
        for (String[] group : groups) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    return Environment.isExternalStorageManager();
                }
                return isGranted(context, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            case Permission.SYSTEM_ALERT_WINDOW:
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private static boolean isSpecial(String permission) {
        return permission.equals(Permission.MANAGE_EXTERNAL_STORAGE)
                || permission.equals(Permission.SYSTEM_ALERT_WINDOW)
                || permission.equals(Permission.NOTIFICATION_SERVICE);
    }

    /** The settings page of a single special permission, else the app's details page. */
    private static Intent settingsIntent(Context context, List<String> permissions) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        String permission = permissions.size() == 1 ? permissions.get(0) : "";
        if (permission.equals(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        if (permission.equals(Permission.SYSTEM_ALERT_WINDOW) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        if (permission.equals(Permission.NOTIFICATION_SERVICE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    public static void startPermissionActivity(Activity activity, String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        startPermissionActivity(activity, permissions);
    }

    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(settingsIntent(activity, permissions));
    }

    public static void startPermissionActivity(Fragment fragment, List<String> permissions) {
        fragment.startActivity(settingsIntent(fragment.requireContext(), permissions));
    }

    /**
     * Asks for the permissions not yet held. All of them granted: onGranted(all, true); some:
     * onGranted(those, false); none: onDenied(them, doNotAskAgain).
     */
    public void request(OnPermissionCallback callback) {
        // The library, in debug mode, throws when a requested permission is not declared in the
        // manifest; this stub makes no such check and asks anyway.
        List<String> asked = new ArrayList<>();
        List<String> ordinary = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                asked.add(permission);
                if (!isSpecial(permission)) {
                    ordinary.add(permission);
                }
            }
        }
        if (ordinary.isEmpty()) {
            requestSpecial(asked, 0, callback);
            return;
        }
        launch(new ActivityResultContracts.RequestMultiplePermissions(), ordinary.toArray(new String[0]),
                () -> requestSpecial(asked, 0, callback));
    }

    private void requestSpecial(List<String> asked, int from, OnPermissionCallback callback) {
        for (int i = from; i < asked.size(); i++) {
            String permission = asked.get(i);
            if (isSpecial(permission) && !isGranted(activity, permission)) {
                int next = i + 1;
                launch(new ActivityResultContracts.StartActivityForResult(),
                        settingsIntent(activity, Arrays.asList(permission)),
                        () -> requestSpecial(asked, next, callback));
                return;
            }
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : asked) {
            if (isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                doNotAskAgain |= !isSpecial(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
        } else if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        } else {
            callback.onDenied(denied, doNotAskAgain);
        }
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, Runnable onResult) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + NEXT_KEY.incrementAndGet(), contract, result -> {
                    launcher[0].unregister();
                    onResult.run();
                });
        ((ActivityResultLauncher<I>) launcher[0]).launch(input);
    }
}
