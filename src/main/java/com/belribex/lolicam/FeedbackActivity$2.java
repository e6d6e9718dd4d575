/*
 * Click listener on the send button: it trims the typed text, refuses an empty message and sends
 * the rest once as a feedback entry.
 */
package com.belribex.lolicam;

import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.belribex.lolicam.c.AppInfoHelper;
import com.belribex.lolicam.entity.FeedbackInfo;

class FeedbackActivity$2 implements View.OnClickListener {
    final FeedbackActivity this$0;

    static {
        fixHelper.fixfunc(new int[]{4351, 1});
    }

    FeedbackActivity$2(final FeedbackActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        // An empty message is refused; otherwise it is sent once, the button off until the answer.
        String content = FeedbackActivity.getFeedbackInput(this$0).getText().toString().trim();
        // Trimming first means text made only of spaces, such as "   ", counts as empty.
        if (content.isEmpty()) {
            Toast.makeText(this$0, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays off until onFeedbackResult turns it back on, so repeated taps cannot
        // send the same message twice.
        FeedbackActivity.getSubmitView(this$0).setEnabled(false);
        FeedbackInfo info = new FeedbackInfo();
        info.setContent(content);
        new AppInfoHelper(this$0).sendFeedback(info);
    }
}
