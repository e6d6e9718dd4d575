package com.belribex.lolicam;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Touch listener bound to the activity. Its result tells Android whether the event was consumed.
 */
class CutpasteActivity$1 implements View.OnTouchListener {
    final CutpasteActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{3001, 1});
    }

    CutpasteActivity$1(final CutpasteActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // pressed: the original photo; released: the edited one
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                CutpasteActivity.showBitmap(this$0, CutpasteActivity.getOriginalBitmap(this$0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CutpasteActivity.showBitmap(this$0, CutpasteActivity.getEditedBitmap(this$0));
                break;
        }
        // not consumed, so the photo below still gets the touch to drag and pinch
        return false;
    }
}
