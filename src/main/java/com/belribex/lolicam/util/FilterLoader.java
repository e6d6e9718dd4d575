/*
 * Reads a filter folder. files.json holds a JSON list of file names; isFilterPackComplete checks
 * that each listed name is in the folder, and loadFilters parses every listed .wf file into a
 * FilterData sorted by getIndex(). A .wf file is a little-endian binary container whose JSON
 * description and optional embedded images are decrypted with a key built from an 8-byte prefix
 * stored in the file. parseFilterSafely turns any parse failure into null, so a bad file is just
 * skipped.
 */
package com.belribex.lolicam.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belribex.lolicam.camera.GlUtils;
import com.belribex.lolicam.entity.FilterData;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FilterLoader {
    private FilterLoader() {
    }

    /**
     * False when files.json is missing. Only top-level names are compared, not sizes or contents,
     * and extra files in the folder do not matter.
     */
    public static boolean isFilterPackComplete(String filterRoot) {
        if (!new File(filterRoot + "/files.json").exists()) {
            return false;
        }
        String json = GlUtils.loadFileString(filterRoot + "/files.json");
        List<String> files = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        HashSet set = new HashSet(Arrays.asList(new File(filterRoot).list()));
        for (String file : files) {
            if (!set.contains(file)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns an empty list when files.json is missing. Names not ending in ".wf" are skipped, and
     * files that fail to parse are dropped.
     */
    public static List<FilterData> loadFilters(String filterRoot) {
        List<FilterData> filters = new ArrayList<>();
        String filesJson = filterRoot + "/files.json";
        if (new File(filesJson).exists()) {
            String json = GlUtils.loadFileString(filesJson);
            List<String> files = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            for (String file : files) {
                if (file.endsWith(".wf")) {
                    FilterData fd = parseFilterSafely(filterRoot + "/" + file, false);
                    if (fd != null) {
                        fd.setParentPath(filterRoot);
                        filters.add(fd);
                    }
                }
            }

            // Ascending by getIndex(). Collections.sort is stable, so equal indexes keep their
            // files.json order.
            Collections.sort(filters, new Comparator<FilterData>() {
                public int compareFilters(FilterData filterData, FilterData filterData2) {
                    return Integer.compare(filterData.getIndex(), filterData2.getIndex());
                }

                @Override
                public int compare(FilterData filterData, FilterData filterData2) {
                    return compareFilters(filterData, filterData2);
                }
            });
        }

        return filters;
    }

    public static FilterData parseFilterSafely(String file, boolean loadImage) {
        try {
            return parseFilterFile(file, loadImage);
        } catch (Exception e) {
            Log.e("Filter", "parseFile failed", e);
            return null;
        }
    }

    /**
     * Header layout: 4 skipped bytes, a 2-byte value read and discarded, a 4-byte headerLength,
     * the 8-byte key prefix, a 4-byte dataSize, then dataSize encrypted bytes holding the JSON
     * description.
     */
    private static FilterData parseFilterFile(String file, boolean loadImage) throws IOException {
        RandomAccessFile f = new RandomAccessFile(new File(file), "r");
        f.skipBytes(4);
        readShort(f, true);
        int headerLength = readLittleEndianInt(f);
        // 8 字节的密钥前缀
        byte[] keyPrefixBytes = new byte[8];
        f.readFully(keyPrefixBytes);
        String keyPrefix = new String(keyPrefixBytes);
        int dataSize = readLittleEndianInt(f);
        byte[] dataDesc = new byte[dataSize];
        f.readFully(dataDesc);
        byte[] decryptDesc = decryptWithKey(keyPrefix, dataDesc);
        if (decryptDesc == null) {
            throw new RuntimeException("Can not decrypt desc");
        } else {
            String desc = new String(decryptDesc);
            Gson gson = new Gson();
            FilterData filter = gson.fromJson(desc, FilterData.class);
            // Without images, reading stops right after the description.
            if (!loadImage) {
                f.close();
            } else {
                // headerLength covers the prefix (8), the size field (4) and the description, so
                // any rest is skipped, e.g. 300 - 8 - 4 - 200 = 88 bytes.
                headerLength -= 8;
                headerLength -= 4;
                headerLength -= dataSize;
                if (headerLength > 0) {
                    f.skipBytes(headerLength);
                }

                // One flag byte is read and ignored, then a block with a length prefix is skipped.
                f.readBoolean();
                dataSize = readLittleEndianInt(f);
                if (dataSize > 0) {
                    f.skipBytes(dataSize);
                }

                // Each image record holds a 4-byte size, 4 skipped bytes, a 2-byte id and size
                // encrypted bytes.
                int imageCount = readShort(f, true);

                for (int i = 0; i < imageCount; ++i) {
                    int imageSize = readLittleEndianInt(f);
                    f.skipBytes(4);
                    int id = readShort(f, true);
                    byte[] imageBytes = new byte[imageSize];
                    f.readFully(imageBytes);
                    byte[] imageData = decryptWithKey(keyPrefix, imageBytes);
                    // The data goes to the first FilterImage with the same id. Records with no
                    // matching id are dropped, and a failed decryption stores null.
                    Iterator<FilterData.FilterImage> iterator = Arrays.asList(filter.getImages()).iterator();

                    while (iterator.hasNext()) {
                        FilterData.FilterImage image = iterator.next();
                        if (image.getId() == id) {
                            image.setData(imageData);
                            break;
                        }
                    }
                }

                f.close();
            }

            return filter;
        }
    }

    /**
     * Reads 2 little-endian bytes. In unsigned mode the mask gives 0..65535, e.g. bytes FF FF give
     * -1 signed but 65535 unsigned.
     */
    private static int readShort(RandomAccessFile f, boolean unsigned) throws IOException {
        byte[] bytes = new byte[2];
        f.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.flip();
        return !unsigned ? buffer.getShort() : buffer.getShort() & '\uffff';
    }

    /**
     * Little-endian, e.g. bytes 01 00 00 00 give 1.
     */
    private static int readLittleEndianInt(RandomAccessFile f) throws IOException {
        byte[] bytes = new byte[4];
        f.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.flip();
        return buffer.getInt();
    }

    /**
     * The key is the file's prefix followed by a fixed suffix, passed to CryptoUtil.aesCrypt with
     * ECB and PKCS5Padding. Any exception yields null, which callers treat as failure.
     */
    private static byte[] decryptWithKey(String key, byte[] data) {
        byte[] result = null;

        try {
            result = CryptoUtil.aesCrypt("ECB", "PKCS5Padding", false, (key + "23aed2a6").getBytes(), null, data);
        } catch (Exception e) {
        }

        return result;
    }
}
