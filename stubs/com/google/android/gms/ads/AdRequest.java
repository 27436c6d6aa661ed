// Stand-in for the Google Mobile Ads SDK (AdMob) (outside code no registry serves).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
