/*
 * Click handler for the picker's ad banner: it keeps the ad it was created for and opens that ad's
 * link with an ACTION_VIEW intent.
 */
package com.belribex.lolicam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ali.fixHelper;
import com.belribex.lolicam.entity.ApiAdInfo;

class SelectPhotoFragment$7 implements View.OnClickListener {
    final SelectPhotoFragment this$0;
    final ApiAdInfo val$info;

    static {
        fixHelper.fixfunc(new int[]{86, 1});
    }

    SelectPhotoFragment$7(SelectPhotoFragment fragment, ApiAdInfo info) {
        this$0 = fragment;
        val$info = info;
    }

    @Override
    public void onClick(View view) {
        // getLinkId() is parsed as a URI, and the system picks an app that can view it.
        this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(val$info.getLinkId())));
    }
}
