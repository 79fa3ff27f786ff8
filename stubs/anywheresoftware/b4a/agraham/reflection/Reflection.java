package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: reflection helpers. */
public class Reflection {
    /** The current activity of ba's process, else ba's context. */
    public Object GetActivity(BA ba) {
        return ba.currentContext();
    }
}
