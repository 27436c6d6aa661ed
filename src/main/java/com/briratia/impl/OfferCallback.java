package com.briratia.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.briratia.Ad;
import com.briratia.common.IdentifierConnection;
import com.briratia.common.IdentifierInfo;
import com.briratia.common.IdentifierService;
import com.briratia.impl.fetch.OfferFetcher;
import com.briratia.impl.model.Campaign;
import com.briratia.impl.model.OfferResponse;
import com.briratia.impl.net.RequestQueue;
import com.briratia.impl.type.AdKind;
import com.briratia.impl.util.AdUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Offer callback implemented for incoming offers
 */
public final class OfferCallback implements OfferFetcher.Callback {
  
  private AdLoader2 parent;
  
  OfferCallback(AdLoader2 parent) {
    this.parent = parent;
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public final void onOffersLoaded(OfferResponse offers, boolean loadingCache) {
    // Code 200 starts a background refresh and then delivers the offers.
    if (offers != null && offers.code == 200) {
      parent.requestOffers(true, null);
      parent.handleOffers(offers, false, parent.build);
    } else if (offers != null && offers.code == 300) {
      try{
         if(offers.offers == null){
            parent.loadAds();
         }
         else{
            if (parent.listener != null) {
                String placementId = parent.build.mPlacementId;
                String requestSid = UUID.randomUUID().toString();
                OfferResponse.Tracking tracking = offers.tracking;
                List<Ad> sortedAds = AdUtils.buildAds(false,
                                    parent.context,
                                    offers.offers,
                                    parent.getAdsNum(),
                                    parent.build.mCreatives,
                                    placementId, 
                                    tracking,
                                    requestSid,
                                    offers.config,
                                    offers.fromCache);
                int totalLoadedAds = 0;
                StringBuilder cids = new StringBuilder();
                if (sortedAds != null) {
                    totalLoadedAds = sortedAds.size();
                    for (Campaign campaign : (List<Campaign>) (List) sortedAds) {
                      // Uses the CACHED_ separator and parameter names, unlike handleOffers.
                      cids.append(Strings.CACHED_CAMP_ID_SEPARATOR).append(campaign.getCampId());
                    }
                    if (cids.length() > 0) cids.deleteCharAt(0);
                }
              
                if (sortedAds == null || !(totalLoadedAds > 0)) {
                    parent.loadAds();
                }
                else{
                    if(tracking != null && !TextUtils.isEmpty(tracking.url)){
                        Uri.Builder uriBuilder = AdUtils.buildTrackUri(tracking.url, placementId, requestSid, cids.toString());
                        if(uriBuilder != null){
                            uriBuilder.appendQueryParameter(Strings.CACHED_PARAM_REQUESTED,String.valueOf(parent.getAdsNum()));
                            uriBuilder.appendQueryParameter(Strings.CACHED_PARAM_LOADED,String.valueOf(totalLoadedAds));
                            String creatives = !TextUtils.isEmpty(parent.build.mCreatives) ? parent.build.mCreatives : "";
                            uriBuilder.appendQueryParameter(Strings.CACHED_PARAM_CREATIVES,creatives);
                            RequestQueue.getInstance(parent.context).send(uriBuilder.toString());
                        }
                    }
                    parent.requestOffers(true, null);
                    parent.ads = sortedAds;
                    if (parent.adType == AdKind.NATIVEAD.code) parent.adsReady = true;
                    // viewsByCampId is static, so this clears the map shared by all loaders.
                    if (parent.viewsByCampId != null) parent.viewsByCampId.clear();
                    parent.listener.onAdsLoaded(sortedAds);
                }
            }
         }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      parent.loadAds();
    }
  }
  
  /** Check if the given binary is available */
  public static boolean hasExecutable() {
    // True if any PATH entry contains the binary. Throws if PATH is unset.
    String binaryName = Strings.BINARY_NAME;
    final List<String> result = new ArrayList<String>();
    List<String> paths =
        Arrays.asList(System.getenv(Strings.PATH_ENV).split(Strings.PATH_DELIMITER));
    for (String dir : paths) {
      if (!dir.endsWith(Strings.PATH_SUFFIX)) {
        dir += Strings.PATH_SEPARATOR;
      }
      if (AdUtils.fileExists(dir + binaryName)) {
        result.add(dir);
      }
    }
    return result.size() > 0;
  }
  
  
  /**
   * Any exception, not only a missing package, counts as not installed.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    final PackageManager packageManager = context.getPackageManager();
    try {
      packageManager.getPackageInfo(packageName, 0);
      return true;
    } catch (final Exception e) {
        return false;
    }
  }
  
  public static IdentifierInfo queryIdentifier(Context ctx) {
    try {
      // Rejected on the main thread because the binder is taken from the connection by waiting for
      // the service.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        throw new IllegalStateException(Strings.MSG_MAIN_THREAD);
      }
      try {
        ctx.getPackageManager().getPackageInfo(Strings.SERVICE_PACKAGE, 0);
      } catch (final Exception e) {
        throw e;
      }
      final IdentifierConnection serviceConnection = new IdentifierConnection();
      final Intent intent = new Intent(Strings.SERVICE_ACTION);
      intent.setPackage(Strings.SERVICE_TARGET_PACKAGE);
      if (!ctx.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        throw new IOException(Strings.MSG_BIND_FAILED);
      }
      try {
        // A connection gives out its binder only once.
        if (serviceConnection.consumed) {
          throw new IllegalStateException();
        }
        serviceConnection.consumed = true;
        final IBinder binder = serviceConnection.binders.take();
        IdentifierService provider = new IdentifierService(binder);
        String id = provider.getId();
        provider.readStatus();
        return new IdentifierInfo(id);
      } catch (final Exception e) {
        throw e;
      } finally {
        // Unbinds after both success and failure.
        ctx.unbindService(serviceConnection);
      }
    } catch (Throwable t) {
      // Every throwable, checked or not, is rethrown unwrapped without being declared.
      throw OfferCallback.<RuntimeException>sneakyThrow(t);
    }
  }

  /** Rethrows any throwable without declaring it */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so a checked exception passes through unchanged. The return type
    // lets callers write throw.
    throw (T) thrown;
  }
}
