package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: files, with the apk's assets as one folder. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (ASSETS.equals(dir)) {
            return BA.applicationContext.getAssets().open(fileName);
        }
        return new FileInputStream(new java.io.File(dir, fileName));
    }
}
