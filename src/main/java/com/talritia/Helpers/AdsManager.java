/*
 * Holds one shared ads controller and an ad-watched flag. Callers hand the platform controller to
 * initialize. Until then, or if null was passed, getAdsController returns a new AdsControllerDummy
 * on each call, so callers never get null.
 */
package com.talritia.Helpers;

import com.talritia.kakapocalypse2.AdsController;
import com.talritia.kakapocalypse2.AdsControllerDummy;

public class AdsManager {
    private static AdsManager instance = new AdsManager();

    public static AdsManager getInstance() {
        if (instance == null)
            instance = new AdsManager();
        return instance;
    }

    private AdsController adsController;

    private AdsManager() {
    }

    public void initialize(AdsController adsController) {
        this.adsController = adsController;
    }

    public AdsController getAdsController() {
        return adsController != null ? adsController : new AdsControllerDummy();
    }

    private boolean ad_watched;

    public boolean isAdWatched() {
        return ad_watched;
    }

    public void setAdWatched(boolean ad_watched) {
        this.ad_watched = ad_watched;
    }
}
