// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

import android.content.Context;

public class EtapBuild {
    public String mPlacementId;

    public IAdListener mAdListener;

    public String mCreatives;

    public int mAdsNum;

    public EtapBuild.ClickAnalysis mClickUrl;

    public int mType;

    public Context getContext() {
        return null;
    }

    public static class Builder {
        public Builder(Context context, String s, int i, IAdListener iAdListener) {
        }

        public EtapBuild.Builder setCreatives(String s) {
            return this;
        }

        public EtapBuild build() {
            return new EtapBuild();
        }
    }

    public interface ClickAnalysis {
        void onAnalysisStart();

        void onAnalysisFinish();
    }
}
