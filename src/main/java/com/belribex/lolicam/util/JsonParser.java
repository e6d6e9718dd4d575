/*
 * Thin wrappers that turn JSON strings into the app's entity types, each with a new Gson; each
 * typed method does the same as parseJson with its class. Gson returns null for null or empty
 * input and throws JsonSyntaxException on malformed JSON, which these methods pass on.
 */
package com.belribex.lolicam.util;

import com.google.gson.Gson;
import com.belribex.lolicam.entity.AdConfigResult;
import com.belribex.lolicam.entity.ApiAdResult;
import com.belribex.lolicam.entity.BindingResult;
import com.belribex.lolicam.entity.ConfigResult;
import com.belribex.lolicam.entity.ErrorResult;
import com.belribex.lolicam.entity.TuleEdtData;
import com.belribex.lolicam.entity.UpdateAppResult;

public class JsonParser {
	private static final boolean DEBUG = false;

	public static UpdateAppResult parseUpdateApp(String json) {
		return new Gson().fromJson(json, UpdateAppResult.class);
	}

	public static ErrorResult parseError(String json) {
		return new Gson().fromJson(json, ErrorResult.class);
	}

	public static BindingResult parseBinding(String json) {
		return new Gson().fromJson(json, BindingResult.class);
	}

	public static ApiAdResult parseApiAd(String json) {
		return new Gson().fromJson(json, ApiAdResult.class);
	}

	public static AdConfigResult parseAdConfig(String json) {
		return new Gson().fromJson(json, AdConfigResult.class);
	}

	public static ConfigResult parseConfig(String json) {
		return new Gson().fromJson(json, ConfigResult.class);
	}

	public static TuleEdtData parseTuleEdt(String json) {
		return new Gson().fromJson(json, TuleEdtData.class);
	}

	public static <T> T parseJson(String json, Class<T> format) {
		return new Gson().fromJson(json, format);
	}
}
