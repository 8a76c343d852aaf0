/*
 * Handles runtime permission requests made through XXPermissions that the user denied, and leaves
 * the rest of OnPermissionCallback to subclasses. A denial with never set goes to
 * showPermissionDialog, which opens a dialog on the top live activity. That dialog's confirm
 * button opens the settings page for the denied permissions. getPermissionHint builds the dialog
 * text by mapping each permission to a readable group label, adding each label once. Any other
 * denial only shows a toast.
 */
package com.lormeria.chargemanage.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lormeria.chargemanage.R;
import com.lormeria.chargemanage.dialog.MessageDialog;
import com.lormeria.chargemanage.manager.ActivityManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 权限申请回调处理
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    /**
     * When never is true, the request cannot simply be asked again, so the dialog pointing to the
     * settings page is shown instead of a toast.
     */
    @Override
    public void onDenied(List<String> permissions, boolean never) {
        if (never) {
            showPermissionDialog(permissions);
            return;
        }

        final int size = permissions.size();
        // A single denied background-location permission gets its own fail_4 toast. Any other
        // single permission, or any list with more than one entry, falls through to the generic
        // fail_1 toast.
        if (size == 1) {
            if ("android.permission.ACCESS_BACKGROUND_LOCATION".equals(permissions.get(0))) {
                ToastUtils.show(R.string.common_permission_fail_4);
                return;
            }
        }

        ToastUtils.show(R.string.common_permission_fail_1);
    }

    /**
     * 显示授予失败的权限
     */
    protected void showPermissionDialog(List<String> permissions) {
        // Nothing is shown when there is no top activity or it is finishing or destroyed. In that
        // case the denial passes without any message.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // setCancelable(false) stops back presses and outside taps from closing the dialog.
            // The confirm listener passes the same denied list to the settings page.
            new MessageDialog.Builder(activity)
                    .setTitle(R.string.common_permission_alert)
                    .setMessage(getPermissionHint(activity, permissions))
                    .setConfirm(R.string.common_permission_goto)
                    .setCancel(null)
                    // 设置对话框不可取消
                    .setCancelable(false)
                    .setListener(dialog -> {
                        // 打开权限设置页
                        XXPermissions.startPermissionActivity(activity, permissions);
                    })
                    .show();
        }
    }

    /**
     * 获取权限提示
     */
    protected String getPermissionHint(Context context, List<String> permissions) {
        // A null or empty list gives the generic fail_2 text.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }
        // Holds the group labels in the order they are first seen. Each case checks contains
        // before adding, so READ_ and WRITE_EXTERNAL_STORAGE together give the storage label only
        // once.
        List<String> hintList = new ArrayList<>();
        // Each entry is matched against its manifest string. A switch on a null String entry would
        // throw NullPointerException.
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!hintList.contains(storage)) {
                        hintList.add(storage);
                    }
                    break;
                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!hintList.contains(camera)) {
                        hintList.add(camera);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    String microphone = context.getString(R.string.common_permission_microphone);
                    if (!hintList.contains(microphone)) {
                        hintList.add(microphone);
                    }
                    break;
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The label depends on the whole list, not only the current item. If fine or
                    // coarse location is present, the foreground label is used; background
                    // location alone gives the background label. With [FINE, BACKGROUND], both
                    // passes pick the foreground label, so it is added once.
                    String location;
                    if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") ||
                            permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        location = context.getString(R.string.common_permission_location);
                    } else {
                        location = context.getString(R.string.common_permission_location_background);
                    }
                    if (!hintList.contains(location)) {
                        hintList.add(location);
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!hintList.contains(phone)) {
                        hintList.add(phone);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!hintList.contains(contacts)) {
                        hintList.add(contacts);
                    }
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!hintList.contains(calendar)) {
                        hintList.add(calendar);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    String callLog;
                    // From Android 9, call-log permissions get their own label. On earlier
                    // versions they reuse the phone label, which the contains check merges with
                    // READ_PHONE_STATE and the other phone permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        callLog = context.getString(R.string.common_permission_call_log);
                    } else {
                        callLog = context.getString(R.string.common_permission_phone);
                    }
                    if (!hintList.contains(callLog)) {
                        hintList.add(callLog);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    String sensors = context.getString(R.string.common_permission_sensors);
                    if (!hintList.contains(sensors)) {
                        hintList.add(sensors);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    String activityRecognition = context.getString(R.string.common_permission_activity_recognition);
                    if (!hintList.contains(activityRecognition)) {
                        hintList.add(activityRecognition);
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                    String message = context.getString(R.string.common_permission_sms);
                    if (!hintList.contains(message)) {
                        hintList.add(message);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String install = context.getString(R.string.common_permission_install);
                    if (!hintList.contains(install)) {
                        hintList.add(install);
                    }
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    String notification = context.getString(R.string.common_permission_notification);
                    if (!hintList.contains(notification)) {
                        hintList.add(notification);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String alertWindow = context.getString(R.string.common_permission_window);
                    if (!hintList.contains(alertWindow)) {
                        hintList.add(alertWindow);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_setting);
                    if (!hintList.contains(setting)) {
                        hintList.add(setting);
                    }
                    break;
                // Unlisted permissions add nothing. If every entry is unlisted, the list stays
                // empty and the method returns fail_2.
                default:
                    break;
            }
        }
        if (!hintList.isEmpty()) {
            // Labels are joined with the ideographic comma "、", and a trailing space is added
            // before the result is formatted into fail_3. For example, [CAMERA, RECORD_AUDIO]
            // gives camera label + "、" + microphone label + " ".
            StringBuilder hint = new StringBuilder();
            for (String text : hintList) {
                if (hint.length() == 0) {
                    hint.append(text);
                } else {
                    hint.append("、").append(text);
                }
            }
            hint.append(" ");
            return context.getString(R.string.common_permission_fail_3, hint.toString());
        }
        return context.getString(R.string.common_permission_fail_2);
    }
}
