package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: an image view. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new ImageView(ba.context));
    }
}
