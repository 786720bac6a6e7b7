/*
 * Implements the ad service by logging each call under one tag and doing nothing else.
 */
package com.talritia.kakapocalypse2;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the ad and tracking service on the desktop: it shows no ad, grants no reward and
 * only logs what it was asked.
 */
public class AdsControllerDummy implements AdsController {

    public AdsControllerDummy() {
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        // The then runnable is never run, so code waiting on it after an interstitial does not
        // continue.
        Gdx.app.log("AdsControllerDummy", "showInterstitialAd: no ad");
    }

    @Override
    public void showRewardAd() {
        Gdx.app.log("AdsControllerDummy", "showRewardAd: no ad, no reward");
    }

    @Override
    public void sendEventToTracker(String category, String action, String label, int value) {
        Gdx.app.log("AdsControllerDummy", "event " + category + " / " + action + " / " + label + " / " + value);
    }
}
