/*
 * Lazily created singleton holding the platform's PlayServices. Until initialize is called with a
 * non-null value, getPlayServices returns a new PlayServicesDummy on each call, so callers never
 * get null.
 */
package com.talritia.Helpers;

import com.talritia.kakapocalypse2.PlayServices;
import com.talritia.kakapocalypse2.PlayServicesDummy;

public class PlayServicesManager {
    private static PlayServicesManager instance;
    private PlayServices playServices;

    public static PlayServicesManager getInstance() {
        if (instance == null) {
            instance = new PlayServicesManager();
        }
        return instance;
    }

    private PlayServicesManager() {
    }

    public void initialize(PlayServices playServices) {
        this.playServices = playServices;
    }

    public PlayServices getPlayServices() {
        return playServices != null ? playServices : new PlayServicesDummy();
    }
}
