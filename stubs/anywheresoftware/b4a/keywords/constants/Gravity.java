package anywheresoftware.b4a.keywords.constants;

/** Part of the framework runtime replacement: gravity values. */
public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER;
}
