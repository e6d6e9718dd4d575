package com.belribex.lolicam;

import android.support.v4.app.Fragment;

import java.util.Locale;

/**
 * Base of the app's fragments. Subclasses override the Fragment callbacks themselves and these
 * hooks: refresh() runs in onResume, and updateLocale(Locale) runs when the app language changes.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so refresh must bear repeated calls.
        refresh();
    }

    /**
     * Passes a new app locale to the subclass's language hook.
     */
    public void onLocaleChanged(Locale locale) {
        updateLocale(locale);
    }

    public void updateLocale(Locale locale) {
    }

    public void refresh() {
    }
}
