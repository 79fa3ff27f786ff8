package anywheresoftware.b4a.keywords.constants;

/** Part of the framework runtime replacement: colour values. */
public class Colors {
    public static final int White = 0xFFFFFFFF;
    public static final int Black = 0xFF000000;
    public static final int Blue = 0xFF0000FF;
}
