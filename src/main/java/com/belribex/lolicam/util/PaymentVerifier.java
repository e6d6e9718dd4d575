package com.belribex.lolicam.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ali.fixHelper;
import com.belribex.lolicam.LoliCamApplication;
import com.belribex.lolicam.R;
import com.belribex.lolicam.c.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A device counts as paid when, for any of three id types (1 IMEI, 2 Android ID, 3 build serial),
 * the stored uid equals the hash of the freshly derived id. A server answer only writes those
 * uids; the comparison itself is local.
 */
public class PaymentVerifier {
    public static final int ID_TYPE_1 = 1;
    public static final int ID_TYPE_2 = 2;
    public static final int ID_TYPE_3 = 3;
    private static final String VENDOR_PACKAGE = "com.belribex";
    private static final int VERIFY_INTERVAL_MS = 60000;
    /**
     * Starts at 0, so the first request in the process always goes out.
     */
    private static long lastVerifyTime;

    public interface VerifyCallback {
        void onVerified();
    }

    public static boolean verifyIdentity(Context mContext) {
        // The Google Play edition skips the check and always counts as verified.
        if (LoliCamApplication.instance.getResources().getBoolean(R.bool.is_google_play_edition)) {
            return true;
        }
        // This request is asynchronous and sent at most once per 60 s. Its answer is saved later,
        // so it affects only later calls, never this call's result.
        requestVerification(mContext.getApplicationContext(), 60000, null);
        String savedUid1 = readStoredUid(mContext, 1);
        String savedUid2 = readStoredUid(mContext, 2);
        String savedUid3 = readStoredUid(mContext, 3);
        // With no stored uid at all, this returns false without deleting anything.
        if (TextUtils.isEmpty(savedUid1) && TextUtils.isEmpty(savedUid2) && TextUtils.isEmpty(savedUid3)) {
            return false;
        }
        String expectedUid1 = hashId(generateId(mContext, 1));
        String expectedUid2 = hashId(generateId(mContext, 2));
        String expectedUid3 = hashId(generateId(mContext, 3));
        // One matching type is enough. Only when all three differ are the stored uuid and uid
        // files deleted.
        if (!savedUid1.equals(expectedUid1) && !savedUid2.equals(expectedUid2) && !savedUid3.equals(expectedUid3)) {
            clearIds(mContext);
            return false;
        }
        return true;
    }

    private static void requestVerification(Context mContext, int throttleMs, final VerifyCallback callback) {
        if (System.currentTimeMillis() - lastVerifyTime >= ((long) throttleMs)) {
            // The time is stamped before sending, so failed or unanswered requests are throttled
            // too.
            lastVerifyTime = System.currentTimeMillis();
            String url = ApiClient.BASE_URL + "lolicam/getPayVerification.php";
            String ts = TimeUtil.getTimestamp();
            Map<String, String> params = new HashMap();
            ApiClient.addCommonParams(params);
            params.put("appId", ApiClient.APP_ID);
            params.put("ts", ts);
            String hashedId = hashId(generateId(mContext, 1));
            // The server recomputes this signature, so the order APP_ID, hashed type-1 id, ts,
            // secret must stay the same.
            params.put("sign", SignUtil.sign(ApiClient.APP_ID + hashedId + ts + ApiClient.APP_SECRET));
            addDeviceParams(mContext, params);
            Log.d("payment", "payment verify hash: " + params.toString());
            ApiClient.postRequest(url, params, new com.zhy.http.okhttp.b.d_2() {
                static {
                    fixHelper.fixfunc(new int[]{3212, 3213, 3214});
                }

                @Override
                public void a(okhttp3.Call call, Exception exception, int id) {
                    Log.d("payment", "payment verify failed: " + exception);
                }

                @Override
                public void a(Object response, int id) {
                    a((String) response, id);
                }

                public void a(String response, int id) {
                    Log.d("payment", "payment verify answer: " + response);
                    // Only a "ret" of "1" marks this device as paid; any other answer leaves it unpaid.
                    try {
                        if ("1".equals(new JSONObject(response).optString("ret"))) {
                            saveIds(mContext);
                            if (callback != null) {
                                callback.onVerified();
                            }
                        }
                    } catch (JSONException e) {
                        Log.d("payment", "payment verify answer unreadable: " + e);
                    }
                }
            });
        }
    }

    public static void verifyInBackground(Context mContext, VerifyCallback callback) {
        if (!LoliCamApplication.instance.getResources().getBoolean(R.bool.is_google_play_edition)) {
            // A throttle of 0 sends on every call unless the clock has gone backwards.
            requestVerification(mContext, 0, callback);
        }
    }

    public static void addDeviceParams(Context context, Map<String, String> params) {
        // A null map is a no-op.
        if (params != null) {
            String uuid = generateId(context, 1);
            params.put("uid", hashId(uuid));
            params.put("uuid", uuid);
            String uuid2 = generateId(context, 2);
            params.put("uid2", hashId(uuid2));
            params.put("uuid2", uuid2);
            String uuid3 = generateId(context, 3);
            params.put("uid3", hashId(uuid3));
            params.put("uuid3", uuid3);
            params.put("imei", DeviceIdentifier.getImei(context));
            params.put("androidId", DeviceIdentifier.getAndroidId(context));
            params.put("buildSerial", DeviceIdentifier.getBuildSerial());
            params.put("deviceId", getVendorId(context));
            params.put("brand", android.os.Build.BRAND);
            params.put("model", android.os.Build.MODEL);
            params.put("platformVersion", Build.VERSION.RELEASE);
            params.put("installationId", DeviceIdentifier.getInstallationId(context));
            params.put("mac", DeviceIdentifier.getWifiMacAddress(context));
            // These come from PrefsStore statics, which are current only after loadPrefs or a save
            // has run. Before that they are "".
            params.put("pid", PrefsStore.LOGIN_TYPE);
            params.put("puid", PrefsStore.P_UID);
            params.put("pname", PrefsStore.U_NAME);
        }
    }

    public static String generateId(Context mContext, int mIdType) {
        String deviceId = "";
        switch (mIdType) {
            case 1:
                deviceId = DeviceIdentifier.getImei(mContext);
                break;
            case 2:
                deviceId = DeviceIdentifier.getAndroidId(mContext);
                break;
            case 3:
                deviceId = DeviceIdentifier.getBuildSerial();
                break;
            // Unknown types fall back to the IMEI, the same as type 1.
            default:
                deviceId = DeviceIdentifier.getImei(mContext);
                break;
        }
        // This is a name-based UUID, so the same inputs always give the same id. An empty hardware
        // id still yields one, built from the vendor id and package name alone. The vendor id is a
        // random UUID kept on disk, so losing both of its copies changes all three ids and the
        // stored uids stop matching.
        return UUID.nameUUIDFromBytes((deviceId + getVendorId(mContext) + mContext.getPackageName() + "vendor.example").getBytes()).toString();
    }

    public static String hashId(String mId) {
        return HashUtil.hash(mId);
    }

    public static void saveIds(Context mContext) {
        saveIdType(mContext, 1);
        saveIdType(mContext, 2);
        saveIdType(mContext, 3);
    }

    private static void saveIdType(Context mContext, int mIdType) {
        String thisDeviceUuid = generateId(mContext, mIdType);
        String thisDeviceUid = hashId(thisDeviceUuid);
        // Type 1 uses the package name, and types 2 and 3 append the digit. For package "p", type
        // 2 uses files "p2.uuid" and "p2.uid".
        String mPackage = mIdType == 1 ? mContext.getPackageName() : mContext.getPackageName() + mIdType;
        // Only changed values are written, always to both the internal and the external copy.
        if (!thisDeviceUuid.equals(readStoredUuid(mContext, mIdType))) {
            DeviceIdentifier.saveId(mContext, mPackage, "uuid", thisDeviceUuid, true);
        }
        if (!thisDeviceUid.equals(readStoredUid(mContext, mIdType))) {
            DeviceIdentifier.saveId(mContext, mPackage, "uid", thisDeviceUid, true);
        }
    }

    private static void clearIds(Context mContext) {
        clearIdType(mContext, 1);
        clearIdType(mContext, 2);
        clearIdType(mContext, 3);
    }

    private static void clearIdType(Context mContext, int mIdType) {
        String mPackage = mIdType == 1 ? mContext.getPackageName() : mContext.getPackageName() + mIdType;
        DeviceIdentifier.deleteId(mContext, mPackage, "uuid");
        DeviceIdentifier.deleteId(mContext, mPackage, "uid");
    }

    private static String readStoredUuid(Context context, int idType) {
        return DeviceIdentifier.resolveId(context, idType == 1 ? context.getPackageName() : context.getPackageName() + idType, "uuid", true, true);
    }

    private static String readStoredUid(Context context, int idType) {
        // uid values are hashes, not UUIDs, so verify is false here, unlike in readStoredUuid.
        return DeviceIdentifier.resolveId(context, idType == 1 ? context.getPackageName() : context.getPackageName() + idType, "uid", true, false);
    }

    public static String getVendorId(Context context) {
        return DeviceIdentifier.getDid(context, VENDOR_PACKAGE);
    }
}
