/*
 * Handles clicks on the settings switch. Turning it on without the permission opens a settings
 * screen chosen by device type, may schedule the tip activity, and sets the switch back to
 * unchecked. With the permission it attaches through PStepManager and clears the stored closed
 * flag. Turning it off detaches and sets the flag, and each on or off click logs an analytics
 * event.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.DeviceRomUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class PStepSwitchListener implements View.OnClickListener {
    final PStepSettingActivity activity;

    PStepSwitchListener(PStepSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.switchBox.isChecked()) {
            if (!PStepPermissionChecker.hasPermission(activity)) {
                try {
                    Intent intent = null;
                    // A vendor permission editor is tried first, then a vendor overlay settings
                    // screen chosen by the manufacturer string, then the app-details screen.
                    if (DeviceRomUtils.isMiui()) {
                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", activity.getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else if (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("samsung")) {
                        intent = new Intent();
                        intent.setClassName("com.android.settings", "com.android.settings.Settings$OverlaySettingsActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else {
                        // Other devices: the app-details screen, as in the fallback below.
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    }
                    if (intent != null) {
                        activity.startActivity(intent);
                        // onSettingsOpened is reported only after startActivity returned without
                        // throwing.
                        activity.onSettingsOpened(true);
                    }
                } catch (Throwable throwable) {
                    // Any failure above, such as a vendor activity that is not present, falls back
                    // to the standard app-details screen for this package.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    try {
                        activity.startActivity(intent);
                        activity.onSettingsOpened(true);
                    } catch (Throwable ignored) {
                        // no settings screen could be opened
                    }
                }

                // The tip starts 500 ms later, after the settings screen has been launched, and
                // only when the activity's showTip is set.
                if (activity.showTip) {
                    TaskRunner.getMainHandler().postDelayed(new FloatingTipStarter(this), 500L);
                }
                // The switch is turned back off because the permission is still missing; a later
                // tap with the permission granted takes the attach branch.
                activity.switchBox.setChecked(false);
            } else {
                PStepManager.getInstance().attach();
                DataManager.getInstance().putBoolean("pstep_closed", false);
            }
            AnalyticsHelper.logEvent(activity, "touchsetting", "open");
        } else {
            PStepManager.getInstance().detach();
            DataManager.getInstance().putBoolean("pstep_closed", true);
            AnalyticsHelper.logEvent(activity, "touchsetting", "close");
        }
    }

}
