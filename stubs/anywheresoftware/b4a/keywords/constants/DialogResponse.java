package anywheresoftware.b4a.keywords.constants;

/** Part of the framework runtime replacement: Msgbox2 answers, as Android's dialog buttons. */
public class DialogResponse {
    public static final int POSITIVE = -1;
    public static final int NEGATIVE = -2;
    public static final int CANCEL = -3;
}
