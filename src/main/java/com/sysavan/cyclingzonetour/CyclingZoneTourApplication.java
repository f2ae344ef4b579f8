package com.sysavan.cyclingzonetour;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;

import timber.log.Timber;

/**
 * Builds Prefs once at start-up, before any activity reads or writes the cache, and plants the
 * tree that Timber logs through.
 */
public class CyclingZoneTourApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        Timber.plant(new Timber.DebugTree());
    }
}
