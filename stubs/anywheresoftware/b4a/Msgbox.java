package anywheresoftware.b4a;

import android.app.Dialog;

/** Part of the framework runtime replacement: the one modal message box that may be open. */
public class Msgbox {
    public static boolean isDismissing;
    public static Dialog current;

    /** Closes the open message box; Msgbox2 then answers CANCEL. */
    public static void dismiss(boolean closeAll) {
        if (current != null && current.isShowing()) {
            isDismissing = true;
            current.cancel();
        }
        current = null;
    }
}
