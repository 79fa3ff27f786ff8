package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/** Part of the framework runtime replacement: installed applications. */
public class PackageManagerWrapper {
    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** Throws NameNotFoundException when the package is not installed. */
    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)).toString();
    }

    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(pm().getLaunchIntentForPackage(packageName));
        return intent;
    }
}
