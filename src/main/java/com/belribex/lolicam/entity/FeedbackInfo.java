/*
 * Holds the text of one feedback entry in a single string field with a getter and setter.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;

public class FeedbackInfo {
    private String content;

    static {
        fixHelper.fixfunc(new int[]{4026, 4027});
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
