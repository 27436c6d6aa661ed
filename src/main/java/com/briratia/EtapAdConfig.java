// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

public class EtapAdConfig {
    public EtapAdConfig() {
    }

    public void setAdsNum(int i) {
    }

    public void setCreatives(String s) {
    }

    public void setChannel(String s) {
    }
}
