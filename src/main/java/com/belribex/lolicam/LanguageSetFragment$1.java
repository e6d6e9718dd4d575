package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that holds its owning fragment: back closes the language page.
 */
class LanguageSetFragment$1 implements View.OnClickListener {
    final LanguageSetFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3761, 1});
    }

    /**
     * Keeps the owning fragment so the callback can act on it.
     */
    LanguageSetFragment$1(final LanguageSetFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View v) {
        this$0.getActivity().onBackPressed();
    }
}
