/*
 * Slider listener inside the filter panel. Only progress changes are acted on: each one is passed
 * unchanged to the host's filter listener, while start and stop of a drag are ignored.
 */
package com.belribex.lolicam;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.ali.fixHelper;

class FilterListFragment$1 implements SeekBar.OnSeekBarChangeListener {
    final FilterListFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3544, 3545, 3546});
    }

    FilterListFragment$1(final FilterListFragment this$0) {
        this.this$0 = this$0;
    }

    /**
     * Hands the slider's strength to the host's listener.
     */
    @Override
    @SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        FilterListFragment.FilterListener listener = FilterListFragment.getFilterListener(this$0);
        // The listener is null until the host calls setFilterListener; before that, slider moves
        // go nowhere.
        if (listener != null) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
