/*
 * Handles a tap on a row of the language list: it marks that row in the fragment's adapter,
 * applies the LocaleHelper.LOCALES entry at the same position, and closes the page through the
 * activity's back handling.
 */
package com.belribex.lolicam;

import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.util.adapter.BaseItemAdapter;
import com.belribex.lolicam.util.LocaleHelper;
import com.belribex.lolicam.util.LocaleUtil;

class LanguageSetFragment$2 implements BaseItemAdapter.OnItemClickListener {
    final LanguageSetFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{3730, 1});
    }

    LanguageSetFragment$2(final LanguageSetFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Saves and applies the language (the open screens re-read their texts), then closes the list.
        LanguageSetFragment.getAdapter(this$0).select(position);
        // Row positions index LOCALES directly, so the list's names must match that array in
        // order.
        LocaleUtil.applyLocale(this$0.getActivity(), LocaleHelper.LOCALES[position].toString());
        this$0.getActivity().onBackPressed();
    }
}
