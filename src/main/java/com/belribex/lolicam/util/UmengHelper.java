/*
 * Named static helpers wrap calls into the com.umeng package. The configuration passes the app key
 * constant, the channel from LoliCamApplication.getChannel2() and E_UM_NORMAL.
 */
package com.belribex.lolicam.util;

import android.content.Context;

import com.belribex.lolicam.LoliCamApplication;

public class UmengHelper {
	public static final String umengAppKey = "YOUR_UMENG_APP_KEY";

	public static final boolean enableLog = true;

	private static void configureAnalytics(Context context) {
		com.umeng.b.c_2.b_2 config = new com.umeng.b.c_2.b_2(context, umengAppKey,
				LoliCamApplication.getChannel2(), com.umeng.b.c_2.a_2.E_UM_NORMAL);
		com.umeng.b.c_2.a(config);
	}

	public static void initAnalytics(Context context) {
		configureAnalytics(context);// 首先设置
	}

	public static void pauseTracking(Context context) {
		com.umeng.b.c_2.b(context);
	}

	public static void resumeTracking(Context context) {
		com.umeng.b.c_2.a(context);
	}

	/**
	 * The context parameter is accepted but not passed on; only the screen name is.
	 */
	public static void startPage(Context context, String screenName) {
		com.umeng.b.c_2.a(screenName);
	}

	public static void endPage(Context context, String screenName) {
		com.umeng.b.c_2.b(screenName);
	}

	public static void recordEvent(Context context, String eventId) {
		// Any exception from the call is dropped, so recording an event never fails the caller.
		// The pause and resume helpers have no such guard.
		try {
			com.umeng.b.c_2.c(context, eventId);
		} catch (Exception e) {
		}
	}

	public static void recordEventWithLabel(Context context, String eventId, String label) {
		try {
			com.umeng.b.c_2.a(context, eventId, label);
		} catch (Exception e) {
		}
	}

}
