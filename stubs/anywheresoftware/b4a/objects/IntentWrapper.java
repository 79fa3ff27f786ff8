/*
 * Wraps an Android Intent so the app's code can set its action, data, component and extras, and
 * read them back.
 */
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Part of the framework runtime replacement: wraps an Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    /** An empty action or uri is left unset. */
    public void Initialize(String action, String uri) {
        Intent intent = new Intent(action.length() == 0 ? null : action);
        if (uri.length() > 0) {
            intent.setData(Uri.parse(uri));
        }
        setObject(intent);
    }

    public void setAction(String action) {
        getObject().setAction(action);
    }

    /** component is "package/class", with a class name that may start with a dot. */
    public void SetComponent(String component) {
        getObject().setComponent(ComponentName.unflattenFromString(component));
    }

    public void PutExtra(String name, Object value) {
        if (value instanceof Parcelable) {
            getObject().putExtra(name, (Parcelable) value);
        } else if (value instanceof Boolean) {
            getObject().putExtra(name, (boolean) (Boolean) value);
        } else {
            getObject().putExtra(name, String.valueOf(value));
        }
    }

    public boolean HasExtra(String name) {
        return getObject().hasExtra(name);
    }

    public Object GetExtra(String name) {
        return getObject().getExtras().get(name);
    }

    public String ExtrasToString() {
        Bundle extras = getObject() == null ? null : getObject().getExtras();
        return extras == null ? "no extras" : extras.toString();
    }
}
