package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's web media (UMWeb, obfuscated as j): a link with a title.
 */
public class j {
    private final String url;
    private String title;

    public j(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
