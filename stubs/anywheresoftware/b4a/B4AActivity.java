package anywheresoftware.b4a;

/** Part of the framework runtime replacement: an activity that takes options menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
