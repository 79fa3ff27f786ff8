package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: facts about this application. */
public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }
}
