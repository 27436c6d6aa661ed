package com.briratia.impl;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.briratia.impl.config.Settings;
import com.briratia.impl.config.SettingsStore;
import com.briratia.impl.fetch.OfferFetcher;
import com.briratia.impl.fetch.PackageFetcher;
import com.briratia.impl.model.ClickRecord;
import com.briratia.impl.model.OfferResponse;
import com.briratia.impl.net.RequestQueue;
import com.briratia.impl.net.db.RecordDatabase;
import com.briratia.impl.net.db.RecordTable;
import com.briratia.impl.util.AdUtils;
import com.briratia.impl.util.Prefs;
import com.briratia.impl.util.store.ClickStore;

/**
 * Records a package and requests offers for it
 */
public final class AdRecorder {
  
  public static String pendingKey;
  public static final String recordTimeKey, recordCountKey;

  static {
    recordTimeKey = Strings.RECORD_KEY_TIME;
    recordCountKey = Strings.RECORD_KEY_COUNT;
  }
  
  /**
   * Record the package and request offers for it when needed
   * @param context Application context
   * @param pkgName Package name to record
   */
  public static void recordAd(Context context, String pkgName) {
    // record that an action occurred
    Prefs.updateRecordTime(context);
    // Time, count and database row are recorded for every call, even for empty or excluded package
    // names; filtering happens afterwards.
    Prefs.updateRecordCount(context);
    
    final ContentValues values = new ContentValues();
    values.put(RecordTable.COLUMN_PACKAGE, pkgName);
    values.put(RecordTable.COLUMN_TIME, System.currentTimeMillis());
    RecordDatabase.getInstance(context).insert(values);
    if (!TextUtils.isEmpty(pkgName) && !AdUtils.isExcluded(pkgName)) {
      final ClickRecord click = ClickStore.getInstance(context).find(pkgName);
      Settings settings = SettingsStore.getInstance(context).getSettings();
      // A fresh click record with a session and a track URL gets its tracking URL sent.
      if (click != null && !click.isStale(context) && !TextUtils.isEmpty(click.sessionId) && !TextUtils.isEmpty(click.trackUrl)) {
        final String url = AdUtils.buildTrackUri(click.trackUrl, click.placementId, click.sessionId, null).toString();
        RequestQueue.getInstance(context).send(url);
      }
      // Reads as: no fresh record and the package not yet handled, or forced settings.
      if ((click == null || click.isStale(context)) && !Prefs.getPackageState(context, pkgName).handled || settings.isForced()) {
        if (settings.enabled && settings.isActive()) {
          OfferResponse offers = OfferFetcher.getCached(context);
          // Skipped while cached offers are in mode 1. When the settings are disabled or inactive,
          // the package fetch runs unconditionally.
          if (offers == null || offers.mode != 1) {
            if (AdUtils.isPackageEligible(context, pkgName)) {
              OfferFetcher.fetchForPackage(context, pkgName, 0);
            } else {
              PackageFetcher.fetch(context, pkgName, 0);
            }
          }
        } else {
          OfferFetcher.fetchForPackage(context, pkgName, 0);
        }
      }
    }
  }
}
