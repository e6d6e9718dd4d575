/*
 * Keeps the RefWatcher from LeakCanary.install so fragments can be watched for leaks.
 * watchFragment does nothing before installLeakCanary has run or when given null.
 */
package com.belribex.lolicam.util;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class LeakCanaryHelper {

	private static RefWatcher refWatcher;

	public static void installLeakCanary(Application application){
		refWatcher = LeakCanary.install(application);
	}

	public static void watchFragment(Fragment fragment){
		if(refWatcher != null && fragment!=null){
			refWatcher.watch(fragment);
		}
	}
}
