package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

/** Part of the framework runtime replacement: typefaces. */
public class TypefaceWrapper {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
}
