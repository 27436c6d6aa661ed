package com.briratia.impl.launch;

import android.content.Context;
import android.content.Intent;

import com.briratia.EtapActivity;
import com.briratia.impl.model.Campaign;
import com.briratia.impl.model.ClickTarget;

/**
 * Opens EtapActivity to resolve a campaign's click; starting it fails unless the app's manifest
 * declares the activity.
 */
public class ActivityLauncher {
    public static final String EXTRA_TARGET = "com.briratia.extra.TARGET";

    public static void launch(Context context, Campaign campaign) {
        ClickTarget target = new ClickTarget(campaign.getCampId(), campaign.getPackageName(), campaign.link, ClickTarget.STATE_NEW, campaign.tag);
        target.extra = campaign.extra;
        Intent intent = new Intent(context, EtapActivity.class).putExtra(EXTRA_TARGET, target);
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
