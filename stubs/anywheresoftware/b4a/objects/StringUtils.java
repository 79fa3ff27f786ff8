package anywheresoftware.b4a.objects;

import android.util.Base64;

/** Part of the framework runtime replacement: string helpers. */
public class StringUtils {
    /** Throws IllegalArgumentException for text that is not Base64. */
    public byte[] DecodeBase64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
