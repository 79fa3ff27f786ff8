package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

/** Part of the framework runtime replacement: check boxes. */
public class CompoundButtonWrapper {
    public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
        public boolean getChecked() {
            return getObject().isChecked();
        }
    }
}
