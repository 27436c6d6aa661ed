package com.briratia.impl.preload;

import android.content.Context;

import com.briratia.impl.fetch.ClickHandler;
import com.briratia.impl.model.Campaign;
import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.model.OfferResponse;

import org.json.JSONObject;

/**
 * Resolves the click targets of cached offers ahead of their clicks, so that a click of type 1
 * or 4 finds its result at once (ClickHandler.getResult).
 */
public class OfferPreloader {

    /** After cached offers were delivered: resolves the targets not resolved yet. */
    public static void process(Context context, OfferResponse offers) {
        preload(context, offers, false, null);
    }

    /** Resolves every offer's target (again, if refresh); the callback, if any, gets each result. */
    public static void preload(Context context, OfferResponse offers, boolean refresh, ClickHandler.Callback callback) {
        if (offers == null || offers.offers == null) return;
        for (Object offer : offers.offers) {
            Campaign campaign = Campaign.fromJson((JSONObject) offer);
            ClickTarget target = new ClickTarget(campaign.getCampId(), campaign.getPackageName(), campaign.link, ClickTarget.STATE_NEW, campaign.tag);
            target.extra = campaign.extra;
            ClickHandler.handle(context, target, callback, refresh);
        }
    }
}
