package anywheresoftware.b4a.objects;

import android.widget.Button;

/** Part of the framework runtime replacement: a button. */
public class ButtonWrapper extends TextViewWrapper<Button> {
}
