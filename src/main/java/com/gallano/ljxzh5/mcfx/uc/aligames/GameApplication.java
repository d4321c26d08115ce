/*
 * Application subclass whose onCreate only calls the superclass and adds no setup.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
