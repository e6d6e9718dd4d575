/*
 * Reads the archive as one stream, entry by entry, and rebuilds each entry's relative path under
 * destDir, copying its bytes through one 8 KB buffer that every entry reuses.
 */
package com.belribex.lolicam.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipExtractor {

    /**
     * Extracts every entry of zipPath under destDir, creating directories as needed and
     * overwriting files that exist.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved against destDir, so a name such as "a/b.txt" lands in a
                // subdirectory.
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // A file entry can come before its directory entry, or with none at all, so its
                // parent is created here.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    int read;
                    // At the end of the current entry, not the whole archive, read returns -1, so
                    // this loop copies exactly one entry.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        }
    }
}
