package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Part of the framework runtime replacement: a panel that holds views at absolute positions. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new BALayout(ba.context));
    }

    public void AddView(View view, int left, int top, int width, int height) {
        BALayout.addAt(getObject(), view, left, top, width, height);
    }
}
