package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import anywheresoftware.b4a.keywords.Common;

/** Part of the framework runtime replacement: a panel whose children sit at absolute positions. */
public class BALayout extends FrameLayout {
    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }

    /** Adds view at left, top with the given width and height, in pixels. */
    public static void addAt(android.view.ViewGroup parent, View view, int left, int top, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        parent.addView(view, params);
    }
}
