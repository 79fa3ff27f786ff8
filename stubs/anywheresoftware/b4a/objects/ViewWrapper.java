package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: wraps a view. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    protected void innerInitialize(BA ba, String eventName, T view) {
        setObject(view);
        wireEvents(ba, view, eventName);
    }

    /** A click raises eventName_click; a CheckBox raises eventName_checkedchange(checked). */
    public static void wireEvents(BA ba, View view, String eventName) {
        // Only Click and a CheckBox's CheckedChange are wired here; real B4A views also raise
        // LongClick, which this stub never sets up.
        String name = eventName.toLowerCase(BA.cul);
        if (view instanceof CompoundButton && ba.subExists(name + "_checkedchange")) {
            ((CompoundButton) view).setOnCheckedChangeListener(
                    (button, checked) -> ba.raiseEvent(button, name + "_checkedchange", checked));
        } else if (ba.subExists(name + "_click")) {
            view.setOnClickListener(v -> ba.raiseEvent(v, name + "_click"));
        }
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getWidth() {
        return getObject().getWidth();
    }

    public int getHeight() {
        return getObject().getHeight();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** Left, top, right and bottom padding. */
    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) {
            parent.removeView(getObject());
        }
    }
}
