package com.briratia;

import android.content.Context;

/**
 * One load request: placement, ad type, creatives and the listener; read by the SDK's loader.
 */
public class EtapBuild {
    public String mPlacementId;
    public IAdListener mAdListener;
    public String mCreatives;
    /** Ads to load; 0 or less takes the number given to EtapLib.init. */
    public int mAdsNum;
    /** Told when a click's link analysis starts and ends; none unless set. */
    public EtapBuild.ClickAnalysis mClickUrl;
    public int mType;
    private Context context;

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final EtapBuild build = new EtapBuild();

        public Builder(Context context, String placementId, int type, IAdListener listener) {
            build.context = context;
            build.mPlacementId = placementId;
            build.mType = type;
            build.mAdListener = listener;
        }

        public EtapBuild.Builder setCreatives(String creatives) {
            build.mCreatives = creatives;
            return this;
        }

        public EtapBuild build() {
            return build;
        }
    }

    public interface ClickAnalysis {
        void onAnalysisStart();

        void onAnalysisFinish();
    }
}
