package com.belribex.lolicam.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ali.fixHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * Every lookup returns "" rather than null when a value is missing, refused or unreadable, and
 * callers treat "" as absent. IDs are text files named "<package>.<name>", kept under
 * files/user_ids and, when mirrored, in a directory on the first non-removable volume.
 */
public class DeviceIdentifier {
    /**
     * Set only once a non-removable volume is found. The fallback path is not cached, so the
     * volume list is queried again on the next call.
     */
    private static String cachedStoragePath;

    private DeviceIdentifier() {
    }

    @SuppressLint({"HardwareIds"})
    public static String getImei(Context mContext) {
        TelephonyManager tm;
        String imei = "";
        // 0 is PackageManager.PERMISSION_GRANTED. Without READ_PHONE_STATE this returns "" before
        // touching TelephonyManager.
        if (mContext.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE", mContext.getPackageName()) != 0) {
            return "";
        }
        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (null == tm) return "";
            imei = tm.getDeviceId();
            // A value that is not a decimal number throws here and ends as "" through the catch.
            // An all-zero number such as "000000000000000" parses to 0 and is also dropped.
            if (TextUtils.isEmpty(imei) || Long.parseLong(imei) <= 0) {
                imei = "";
            }
        } catch (Exception ex) {
            Log.e("TelephonyManager", "TelephonyManager exception: " + ex);
            imei = "";
        }
        return imei;
    }

    @SuppressLint({"HardwareIds"})
    public static String getAndroidId(Context mContext) {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
        // Null, empty and this one fixed value all count as no id.
        if (androidId == null || androidId.equals("") || androidId.equals("9774d56d682e549c")) {
            androidId = "";
        }
        return androidId;
    }

    @SuppressLint({"HardwareIds"})
    public static String getBuildSerial() {
        String serial = android.os.Build.SERIAL;
        // "unknown", in any letter case, counts as no serial.
        if (TextUtils.isEmpty(serial) || serial.equalsIgnoreCase("unknown")) {
            serial = "";
        }
        return serial;
    }

    @SuppressLint({"HardwareIds"})
    public static String getWifiMacAddress(Context mContext) {
        String wifiMacAddress = "";
        try {
            // A missing WifiManager or connection info throws and lands in the catch, which gives
            // "".
            WifiInfo connectionInfo = ((WifiManager) mContext.getApplicationContext().getSystemService("wifi")).getConnectionInfo();
            wifiMacAddress = connectionInfo.getMacAddress();
            // This placeholder counts as no address. Other addresses are upper-cased so the same
            // address compares equal whatever case it was read in.
            if (TextUtils.isEmpty(wifiMacAddress) || wifiMacAddress.equals("02:00:00:00:00:00")) {
                wifiMacAddress = "";
            } else {
                wifiMacAddress = wifiMacAddress.toUpperCase();
            }
        } catch (Exception ex) {
            Log.e("WifiManager", "WifiManager exception: " + ex);
            wifiMacAddress = "";
        }
        return wifiMacAddress;
    }

    /**
     * The did argument takes the place of a package name in the file names, so "com.belribex"
     * gives "com.belribex.did". The id is kept in both places, and a new random UUID is made only
     * when neither copy holds a valid UUID.
     */
    public static String getDid(Context context, String did) {
        String resultDid = resolveId(context, did, "did", true, true);
        if (TextUtils.isEmpty(resultDid)) {
            return createId(context, did, "did", true);
        }
        return resultDid;
    }

    /**
     * Kept internally only (sync false), so clearing the app's files produces a new installation
     * id.
     */
    public static String getInstallationId(Context context) {
        String resultIid = resolveId(context, context.getPackageName(), "iid", false, true);
        if (TextUtils.isEmpty(resultIid)) {
            return createId(context, context.getPackageName(), "iid", false);
        }
        return resultIid;
    }

    // Prefers the internal copy; with sync, falls back to the external copy and mirrors the result to both places.
    public static String resolveId(Context context, String packageName, String name, boolean sync, boolean verify) {
        // With verify, a copy that does not parse as a UUID counts as missing, so pass false for
        // values such as hashes. Without sync, the external file is read but never used or
        // written. When nothing usable is found it returns "" and writes nothing.
        File internalFile = internalIdFile(context, packageName, name);
        File externalFile = externalIdFile(context, packageName, name);
        String internalId = readFile(internalFile);
        if (verify) {
            if (!isValidUuid(internalId)) {
                internalId = "";
            }
        }
        String externalId = readFile(externalFile);
        if (verify) {
            if (!isValidUuid(externalId)) {
                externalId = "";
            }
        }
        boolean hasInternalId = !TextUtils.isEmpty(internalId);
        boolean hasExternalId = !TextUtils.isEmpty(externalId);
        String resultId = "";
        if (sync) {
            if (hasInternalId) {
                resultId = internalId;
            } else if (hasExternalId) {
                resultId = externalId;
            }
        } else {
            resultId = internalId;
        }
        if (!TextUtils.isEmpty(resultId)) {
            String separator = ": ";
            String dot = ".";
            String copyPrefix = "Copy ID ";
            String tag = "Tracker";
            // Without sync, resultId is the internal value itself, so this write happens only when
            // sync recovered the id from the external copy.
            if (!hasInternalId || !internalId.equals(resultId)) {
                Log.d(tag, copyPrefix + packageName + dot + name + separator + resultId + " to internal");
                writeFile(internalFile, resultId);
            }
            if (sync && (!hasExternalId || !externalId.equals(resultId))) {
                Log.d(tag, copyPrefix + packageName + dot + name + separator + resultId + " to external");
                writeFile(externalFile, resultId);
            }
        }
        return resultId;
    }

    /**
     * Overwrites without reading first. Write failures are only logged.
     */
    public static void saveId(Context context, String packageName, String name, String id, boolean sync) {
        File internalFile = internalIdFile(context, packageName, name);
        File externalFile = externalIdFile(context, packageName, name);
        Log.d("Tracker", "Save ID " + packageName + "." + name + ": " + id);
        writeFile(internalFile, id);
        if (sync) {
            writeFile(externalFile, id);
        }
    }

    public static void deleteId(Context context, String packageName, String name) {
        File internalFile = internalIdFile(context, packageName, name);
        // Missing files are skipped silently, and only successful deletions are logged.
        if (internalFile.delete()) {
            Log.d("Tracker", "Delete internal ID " + internalFile.getName());
        }
        File externalFile = externalIdFile(context, packageName, name);
        if (externalFile.delete()) {
            Log.d("Tracker", "Delete external ID " + externalFile.getName());
        }
    }

    private static String createId(Context context, String packageName, String name, boolean sync) {
        File internalFile = internalIdFile(context, packageName, name);
        File externalFile = externalIdFile(context, packageName, name);
        // The UUID is random, so a lost copy can never be recreated with the same value.
        String id = UUID.randomUUID().toString();
        Log.d("Tracker", "Create UUID " + packageName + "." + name + ": " + id);
        writeFile(internalFile, id);
        if (sync) {
            writeFile(externalFile, id);
        }
        return id;
    }

    private static boolean isValidUuid(String id) {
        if (id != null) {
            try {
                // Parsing is the only check. The text is not normalized, so callers get it back
                // exactly as stored.
                UUID.fromString(id);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    private static File internalIdFile(Context context, String packageName, String name) {
        String fileName = packageName + "." + name;
        return new File(context.getFilesDir().getPath() + "/user_ids", fileName);
    }

    private static File externalIdFile(Context context, String packageName, String name) {
        String fileName = packageName + "." + name;
        return new File(getInternalStoragePath2(context) + "/Android/data/com.android.vending.user.ids", fileName);
    }

    private static String readFile(File file) {
        String result = "";
        if (file.exists()) {
            try (RandomAccessFile aFile = new RandomAccessFile(file, "r")) {
                // Reads the whole file and decodes it with the platform default charset, the same
                // charset writeFile's getBytes uses.
                byte[] content = new byte[((int) aFile.length())];
                aFile.readFully(content);
                return new String(content);
            } catch (Exception ex) {
                Log.e("Tracker", "readFile failed: " + ex);
                return result;
            }
        }
        return result;
    }

    private static boolean writeFile(File file, String content) {
        try {
            // The mkdirs result is not checked. If the directory is missing, FileOutputStream
            // throws and the method returns false.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // FileOutputStream truncates, so the file ends up holding exactly the new content.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(content.getBytes());
                fos.flush();
            }
            return true;
        } catch (Exception ex) {
            Log.e("Tracker", "writeFile failed: " + ex);
            return false;
        }
    }

    // Reads the volume list through hidden StorageManager/StorageVolume methods.
    private static VolumeInfo[] getStorageVolumes(Context context) {
        try {
            StorageManager sm = (StorageManager) context.getSystemService("storage");
            // getVolumeList and StorageVolume's getPath and isRemovable are looked up by name. Any
            // missing method or failed call yields an empty array, and the caller then falls back
            // to Environment.
            Method getVolumeListMethod = StorageManager.class.getMethod("getVolumeList", new Class[0]);
            getVolumeListMethod.setAccessible(true);
            Object[] storageVolumes = (Object[]) getVolumeListMethod.invoke(sm, new Object[0]);
            VolumeInfo[] volumes = new VolumeInfo[storageVolumes.length];
            Class storageVolumeRef = Class.forName("android.os.storage.StorageVolume");
            for (int index = 0; index < storageVolumes.length; index++) {
                Object obj = storageVolumes[index];
                Method getPath = storageVolumeRef.getDeclaredMethod("getPath", new Class[0]);
                if (!getPath.isAccessible()) {
                    getPath.setAccessible(true);
                }
                String path = (String) getPath.invoke(obj, new Object[0]);
                Method isRemovable = storageVolumeRef.getDeclaredMethod("isRemovable", new Class[0]);
                if (!isRemovable.isAccessible()) {
                    isRemovable.setAccessible(true);
                }
                // VolumeInfo rejects a null path, so a single volume without a path empties the
                // whole result.
                volumes[index] = new VolumeInfo(path, ((Boolean) isRemovable.invoke(obj, new Object[0])).booleanValue());
                Log.d("StorageVolume", "StorageVolumeRef: " + volumes[index]);
            }
            return volumes;
        } catch (Exception e) {
            Log.e("StorageVolume", "StorageVolume.getVolumeList() exception.", e);
            return new VolumeInfo[0];
        } catch (Error e2) {
            Log.e("StorageVolume", "StorageVolume.getVolumeList() error.", e2);
            return new VolumeInfo[0];
        }
    }

    public static String getInternalStoragePath2(Context context) {
        if (cachedStoragePath != null) {
            return cachedStoragePath;
        }
        String storageDirPath = Environment.getExternalStorageDirectory().getPath();
        Log.w("StorageVolume", "Environment.getExternalStorageDirectory(): " + storageDirPath);
        VolumeInfo[] volumes = getStorageVolumes(context);
        if (volumes != null && volumes.length > 0) {
            for (VolumeInfo volume : volumes) {
                // The first non-removable volume in list order wins.
                if (!volume.removable) {
                    cachedStoragePath = volume.path;
                    Log.w("StorageVolume", "getInternalStoragePath(): " + cachedStoragePath);
                    return cachedStoragePath;
                }
            }
        }
        Log.e("StorageVolume", "getInternalStoragePath() can NOT found a built-in volume.");

        // Falls back to the primary external storage directory, which is not cached.
        return storageDirPath;
    }

    private static class VolumeInfo {
        public final String path;
        public final boolean removable;

        static {
            fixHelper.fixfunc(new int[]{2380, 2381});
        }

        private VolumeInfo(String path, boolean removable) {
            if (path == null) {
                throw new IllegalArgumentException("path can not be null.");
            }
            this.path = path;
            this.removable = removable;
        }

        @Override
        public native boolean equals(Object obj);

        @Override
        public native String toString();
    }
}
