package com.mirovio.elearning;

import android.app.Application;

import com.mirovio.elearning.Utils.PreferenceManager;

/**
 * The app's start: hands its Context to the static PreferenceManager.
 */
public class ELearningApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.init(this);
    }
}
