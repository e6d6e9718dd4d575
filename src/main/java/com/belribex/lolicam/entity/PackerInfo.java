/*
 * Holds a channel name and a starter flag, each with a plain getter and setter.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;
import com.google.gson.annotations.SerializedName;

public class PackerInfo {
    private String channel;

    /**
     * Gson reads and writes this field under the JSON key is_starter instead of the Java field
     * name.
     */
    @SerializedName("is_starter")
    private boolean isStarter;

    static {
        fixHelper.fixfunc(new int[]{2042, 2043, 2044, 2045});
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isStarter() {
        return isStarter;
    }

    public void setStarter(boolean starter) {
        this.isStarter = starter;
    }
}
