package com.belribex.lolicam;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Turns the activity callbacks into app-level events. onAppEnter: the first activity is created.
 * onAppResume: the app comes to the foreground (its first activity started). onAppPause: it leaves
 * the foreground (its last activity stopped), followed by onHomePressed when that activity is not
 * finishing. onAppExit: the last activity is destroyed. coldStart is true during the first
 * foreground stay after onAppEnter.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities created but not destroyed, and started but not stopped. App-level events fire
     * only when a count moves between 0 and 1.
     */
    private int createdCount;
    private int startedCount;
    private boolean coldStart;

    public void onAppEnter(Activity activity) {
    }

    public void onAppResume(Activity activity, boolean coldStart) {
    }

    public void onAppPause(Activity activity, boolean coldStart) {
    }

    public void onHomePressed() {
    }

    public void onAppExit(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The post-increment compares the old count, so only the creation from zero enters the
        // app.
        if (createdCount++ == 0) {
            coldStart = true;
            onAppEnter(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // As with creation, only the start from zero brings the app to the foreground.
        if (startedCount++ == 0) {
            onAppResume(activity, coldStart);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement checks the count after this stop, so going from 1 to 0 means leaving
        // the foreground.
        if (--startedCount == 0) {
            onAppPause(activity, coldStart);
            // Cleared after onAppPause, so that call still reports the cold stay and every later
            // resume reports false.
            coldStart = false;
            // The last activity stopped without finishing, so it was left behind rather than
            // closed.
            if (!activity.isFinishing()) {
                onHomePressed();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (--createdCount == 0) {
            onAppExit(activity);
        }
    }
}
