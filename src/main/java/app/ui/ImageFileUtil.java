/*
 * Collects the absolute paths of files whose names end in ".JPEG" under the DoodleDrawForKids
 * folder on external storage, searching subfolders recursively. The public method creates the
 * folder when it is missing and scans its top level itself. Each subdirectory goes to the private
 * recursive helper, which applies the same suffix test. The match is case-sensitive, so "a.jpeg"
 * and "a.jpg" are skipped.
 */
package app.ui;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public final class ImageFileUtil {

    public static final String TAG = "a";

    // list jpg path
// Find JPG in path includes subdirectories
    public static ArrayList<String> listJpegPaths(Context context) {
        // Returned as null only if an exception is thrown before the list is created. A failure
        // during the scan instead returns the paths gathered so far.
        ArrayList<String> result = null;
        File file = new File(Environment.getExternalStorageDirectory(), "DoodleDrawForKids");
        try {
            File root = new File(file.getAbsolutePath() + "/");// PARENT DIRECTORY
            Log.e(TAG, "path get :" + root);
            if (!root.exists()) {
                root.mkdirs(); // this will create folder.
            }

            result = new ArrayList<String>();
            for (File f : root.listFiles()) {
                if (f.isDirectory()) {
                    result.addAll(listJpegPathsIn(f));
                } else {
                    if (f.getName().endsWith(".JPEG")) {
                        result.add(f.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // collects the JPEG paths inside the given directory and its subdirectories
    private static ArrayList<String> listJpegPathsIn(File dir) {
        ArrayList<String> result = new ArrayList<String>();
        // listFiles returns null for an unreadable directory or on an I/O error; the null check
        // turns that into an empty result.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    result.addAll(listJpegPathsIn(f));
                } else if (f.getName().endsWith(".JPEG")) {
                    result.add(f.getAbsolutePath());
                }
            }
        }
        return result;
    }
}
