package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Part of the framework runtime replacement: the activity's root panel. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /**
     * Inflates res/layout/name.xml into the activity. Each view with an id is bound to the module's
     * field "_" + id name, when there is one, and raises its events under its id name.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        android.content.res.Resources res = ba.context.getResources();
        int id = res.getIdentifier(name, "layout", ba.context.getPackageName());
        View root = LayoutInflater.from(ba.context).inflate(id, ba.vg, false);
        ba.vg.addView(root);
        bind(ba, root);
    }

    @SuppressWarnings("unchecked")
    private void bind(BA ba, View view) throws Exception {
        if (view.getId() != View.NO_ID) {
            String idName = view.getResources().getResourceEntryName(view.getId());
            try {
                Field field = ba.activity.getClass().getField("_" + idName);
                AbsObjectWrapper<View> wrapper = (AbsObjectWrapper<View>) field.get(ba.activity);
                if (wrapper == null) {
                    wrapper = (AbsObjectWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
                    field.set(ba.activity, wrapper);
                }
                wrapper.setObject(view);
            } catch (NoSuchFieldException e) {
                // a view with no field still raises its events
            }
            wireEvents(ba, view, idName);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(ba, group.getChildAt(i));
            }
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        BALayout.addAt(getObject(), view, left, top, width, height);
    }

    public void Finish() {
        ba.activity.finish();
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(ba.activity.getIntent());
        return intent;
    }
}
