/*
 * Carries one community photo record: id, name, path, time, poster name and avatar, source,
 * thumbnail address, and a reference to an HSuperImageView widget. Each value sits in a private
 * field behind a getter/setter pair. Only the photoPath pair is plain Java; every other accessor
 * is declared native.
 */
package com.belribex.lolicam.entity;

import com.ali.fixHelper;
import com.belribex.lolicam.widget.HSuperImageView;

/**
 * 社区用户信息
 */

public class BelribexPhoto {

    private String photoId;
    private String photoName;
    private String photoPath;
    private String time;
    private String username;
    private String avatar;
    private String photofrom;//来源
    private String thumb;//图片地址
    /**
     * Holds a view object rather than data, so the widget stays reachable for as long as this
     * record is referenced.
     */
    private HSuperImageView hSuperImageView;

    static {
        fixHelper.fixfunc(new int[]{3643, 3644, 3645, 3646, 3647, 3648, 3649, 3650, 3651, 3652, 3653, 3654, 3655, 3656,
                3657, 3658, 3659, 3660});
    }

    public native String getPhotoId() ;

    public native void setPhotoId(String photoId) ;

    public native String getPhotoName() ;

    public native void setPhotoName(String photoName) ;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public native String getTime() ;

    public native void setTime(String time) ;

    public native String getUsername() ;

    public native void setUsername(String username) ;

    public native String getAvatar() ;

    public native void setAvatar(String avatar) ;

    public native HSuperImageView gethSuperImageView() ;

    public native void sethSuperImageView(HSuperImageView hSuperImageView) ;

    public native String getPhotofrom() ;

    public native void setPhotofrom(String photofrom) ;

    public native String getThumb() ;

    public native void setThumb(String thumb) ;




}
