package com.belribex.lolicam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base of the app's activities. A subclass sets its content view in onCreate; once onCreate is
 * done, onPostCreate runs initViews and then initData. updateLocale runs when the app language
 * changes.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Activities between onCreate and onDestroy, which LocaleUtil.Callback tells of a new locale.
     */
    public static final List<BaseActivity> openActivities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate and removed in onDestroy before super, so the list only holds
        // activities in that span.
        openActivities.add(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows the subclass's onCreate, so initViews can find the views of the
        // content it set.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        openActivities.remove(this);
        super.onDestroy();
    }

    /**
     * Passes a new app locale to this activity's updateLocale and to its fragments.
     */
    public void onLocaleChanged(Locale locale) {
        // The activity's own hook runs before its fragments' hooks.
        updateLocale(locale);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only BaseFragments are told; other fragments are skipped.
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onLocaleChanged(locale);
                }
            }
        }
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void updateLocale(Locale locale) {
    }
}
