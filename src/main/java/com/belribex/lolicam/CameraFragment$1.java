/*
 * Turns gestures on the focus view into camera-screen actions. Horizontal swipes step through the
 * filter strip, vertical swipes and a single tap show or hide it, a double tap switches cameras
 * and a long press captures. Showing and hiding go through the filter button's performClick, so
 * they pass the fragment's click handler and its half-second guard.
 */
package com.belribex.lolicam;

import com.ali.fixHelper;
import com.belribex.lolicam.camera.CameraGestureListener;
import com.belribex.lolicam.entity.FilterData;
import com.belribex.lolicam.util.PaymentVerifier;

import java.util.List;

class CameraFragment$1
        extends CameraGestureListener {
    final CameraFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{2876, 2877, 2878, 2879, 2880, 2881, 2882, 2883});
    }


    CameraFragment$1(CameraFragment paramCameraFragment, boolean paramBoolean) {
        super(paramBoolean);
        fragment = paramCameraFragment;
    }

    /**
     * The next filter of the strip.
     */
    @Override
    public void onSwipeLeft() {
        a(1);
    }

    @Override
    public void onSwipeRight() {
        a(-1);
    }

    /**
     * Up shows the filter strip, down (or a tap) hides it.
     */
    @Override
    public void onSwipeUp() {
        // Clicking only when the button is unselected means a second swipe up leaves the strip
        // open instead of closing it.
        if (!CameraFragment.getFilterButton(fragment).isSelected()) {
            CameraFragment.getFilterButton(fragment).performClick();
        }
    }

    @Override
    public void onSwipeDown() {
        if (CameraFragment.getFilterButton(fragment).isSelected()) {
            CameraFragment.getFilterButton(fragment).performClick();
        }
    }

    @Override
    public void onSingleTap() {
        onSwipeDown();
    }

    @Override
    public void onDoubleTap() {
        fragment.switchCamera();
    }

    /**
     * Takes the photo.
     */
    @Override
    public void onLongPress() {
        CameraFragment.capturePhoto(fragment);
    }

    /**
     * Chooses the next (step 1) or previous (-1) filter of the strip that may be used: the paid
     * ones only once paid for.
     */
    private void a(int step) {
        List filters = FilterListFragment.getFilterTypes(fragment.filterListFragment);
        int size = filters.size();
        // Starts just outside the list so the first step lands on an end: -1 stepped by 1 gives 0,
        // and size stepped by -1 gives size-1. This start is kept when the current name is null or
        // not in the list.
        int position = step > 0 ? -1 : size;
        for (int i = 0; i < size; i++) {
            if (((FilterData) filters.get(i)).getName().equals(CameraFragment.getFilterName(fragment))) {
                position = i;
            }
        }
        boolean verified = PaymentVerifier.verifyIdentity(fragment.getActivity());
        for (int i = 0; i < size; i++) {
            // Adding size keeps the sum non-negative for step -1: with 5 filters, 4 forward gives
            // 0 and 0 back gives 4. If no filter may be used, nothing is selected, and an empty
            // list skips both loops.
            position = (position + step + size) % size;
            FilterData filter = (FilterData) filters.get(position);
            if (filter.isFree() || verified) {
                fragment.filterListFragment.selectFilter(filter);
                return;
            }
        }
    }

    @Override
    native public void onTouchUp();
}
