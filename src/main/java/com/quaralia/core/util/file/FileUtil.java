package com.quaralia.core.util.file;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * Helpers for showing files: a readable size text and a drawable looked up by file extension.
 */
public class FileUtil {
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until below 1024 or at TB: 1536 gives "1.5KB", 5242880 gives "5MB", and
        // anything larger stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // At most one decimal place, with a trailing .0 dropped.
        return new DecimalFormat("0.#").format(value) + units[unit];
    }

    public static int getFileIcon(Context context, String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        if (dot < 0) {
            return 0;
        }
        String name = "img_file_" + fileName.substring(dot + 1).toLowerCase();
        // "Report.PDF" looks up img_file_pdf. The result is 0 when no such drawable exists, as it
        // is for a null name or one without a dot.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
