package com.briratia;

/**
 * The SDK's settings that EtapLib.init stores: ads per load, creative sizes and channel.
 */
public class EtapAdConfig {
    int adsNum;
    String creatives;
    String channel;

    public EtapAdConfig() {
    }

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setCreatives(String creatives) {
        this.creatives = creatives;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
