package com.belribex.lolicam;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Locale;

/**
 * Base of the app's fragments. Subclasses override either the Fragment callbacks themselves or
 * these hooks, which the callbacks run: a(LayoutInflater, ViewGroup, Bundle) = onCreateView,
 * a(int, boolean, int) = onCreateAnimation, j() / refresh() / refreshUi() = onResume, h() =
 * onPause, i() = onDestroyView, L() = onDestroy, d(boolean) = onHiddenChanged. g(Bundle) sets the
 * arguments. The language hooks a(Locale) / updateLocale(Locale) / applyLocale(Locale) run when
 * the app language changes.
 */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return a(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        j();
        refresh();
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        h();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        i();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        d(hidden);
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    /**
     * Passes a new app locale to whichever language hook the subclass overrides.
     */
    public void onLocaleChanged(Locale locale) {
        a(locale);
        updateLocale(locale);
        applyLocale(locale);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Animation a(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void a(Locale locale) {
    }

    public void updateLocale(Locale locale) {
    }

    public void applyLocale(Locale locale) {
    }

    public void j() {
    }

    public void refresh() {
    }

    public void refreshUi() {
    }

    public void h() {
    }

    public void i() {
    }

    public void L() {
    }

    public void d(boolean hidden) {
    }
}
