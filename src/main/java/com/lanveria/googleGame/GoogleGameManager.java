package com.lanveria.googleGame;

import W2.GamesSdk;
import app.AppManager;

/** Play Games: init starts its SDK for the app. */
public class GoogleGameManager {
    private static GoogleGameManager instance;

    public static GoogleGameManager getInstance() {
        if (instance == null) {
            instance = new GoogleGameManager();
        }
        return instance;
    }

    public void init() {
        GamesSdk.initialize(AppManager.getInstance().application);
    }
}
