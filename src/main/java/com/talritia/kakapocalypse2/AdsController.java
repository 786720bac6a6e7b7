/*
 * Lets shared game code ask the platform for interstitial and reward ads and send tracking events.
 */
package com.talritia.kakapocalypse2;

/**
 * The ad and tracking service of the platform the game runs on.
 */
public interface AdsController {
    void showInterstitialAd(Runnable then);

    void showRewardAd();

    void sendEventToTracker(String category, String action, String label, int value);
}
