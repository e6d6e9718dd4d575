package com.belribex.lolicam.util;

import com.ali.fixHelper;

public class Version implements Comparable {
    private int major;
    private int minor;
    private String versionName;
    private int patch;
    private int build;

    static {
        fixHelper.fixfunc(new int[]{597, 598, 599, 600, 601, 602, 603, 604, 605});
    }

    public Version(String versionName) {
        String[] arr = versionName.split("\\.");
        int len = arr.length;
        if (len >= 1) {
            this.major = parseSegment(arr[0]);
        }
        if (len >= 2) {
            this.minor = parseSegment(arr[1]);
        }
        if (len >= 3) {
            this.patch = parseSegment(arr[2]);
        }
        if (len >= 4) {
            this.build = parseSegment(arr[3]);
        }
        this.versionName = versionName;
    }

    /**
     * patch and build stay 0.
     */
    public Version(int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.versionName = major + "." + minor;
    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.versionName = major + "." + minor + "." + patch;
    }

    public Version(int major, int minor, int patch, int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
        this.versionName = major + "." + minor + "." + patch + "." + build;
    }

    /**
     * A segment that is not a number counts as 0.
     */
    private int parseSegment(String seg) {
        try {
            return Integer.parseInt(seg.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Compares major, then minor, patch and build.
     */
    public int compareWith(Version another) {
        if (major != another.major) {
            return Integer.compare(major, another.major);
        }
        if (minor != another.minor) {
            return Integer.compare(minor, another.minor);
        }
        if (patch != another.patch) {
            return Integer.compare(patch, another.patch);
        }
        return Integer.compare(build, another.build);
    }

    public native String getVersionName();

    public native int getMajor();

    public native int getMinor();

    @Override
    public int compareTo(Object another) {
        return compareWith((Version) another);
    }

    public native int getPatch();

    public native int getBuild();

    @Override
    public String toString() {
        return versionName;
    }
}
