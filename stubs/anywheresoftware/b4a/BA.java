package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Part of the framework runtime replacement. A process BA belongs to one module and runs its
 * subs: a raised event name, lowercased, runs the module's static method "_" + name. An activity
 * BA raises through its process BA.
 */
public class BA {
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** The application context of the newest process BA. */
    public static Context applicationContext;
    /** Process BAs by module class name. */
    public static final HashMap<String, BA> modules = new HashMap<>();
    /** CallSubDelayed subs waiting for their module to be created or resumed, by module class name. */
    public static final HashMap<String, ArrayList<String>> delayedSubs = new HashMap<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    private final HashMap<String, Method> htSubs = new HashMap<>();
    private final ArrayList<Object[]> waitFors = new ArrayList<>();
    private boolean paused;
    private Exception lastException;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    /** A sub that waits: WaitFor stores it, and the awaited event calls resume with its params. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            modules.put(className, this);
        }
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers())) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    private BA root() {
        return processBA == null ? this : processBA;
    }

    /** The current activity of this process, else this BA's context. */
    public Context currentContext() {
        BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return activityBA != null && activityBA.activity != null ? activityBA.activity : context;
    }

    public boolean subExists(String sub) {
        return root().htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorsCheck,
            Object... params) {
        BA ba = root();
        event = event.toLowerCase(cul);
        for (Iterator<Object[]> it = ba.waitFors.iterator(); it.hasNext();) {
            Object[] wait = it.next();
            if (wait[0].equals(event) && (wait[2] == null || wait[2] == sender)) {
                it.remove();
                try {
                    ((ResumableSub) wait[1]).resume(ba, params);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return null;
            }
        }
        if (ba.paused && !allowDuringPause) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        Method sub = ba.htSubs.get(event);
        if (sub == null) {
            return null;
        }
        try {
            return sub.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorsCheck, Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorsCheck, params));
    }

    /** Keeps rsub until event (from sender, when one is given) is raised on this BA's process. */
    public void waitFor(String event, ResumableSub rsub, Object sender) {
        root().waitFors.add(new Object[] {event.toLowerCase(cul), rsub, sender});
    }

    /** Runs hook's sub when the module has one; true when that sub returns true. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return subExists(hook) && Boolean.TRUE.equals(raiseEvent2(target, true, hook, false, args));
    }

    public void setActivityPaused(boolean paused) {
        this.paused = paused;
        ArrayList<String> subs = paused ? null : delayedSubs.remove(className);
        if (subs != null) {
            for (String sub : subs) {
                callSubDelayed(className, sub);
            }
        }
    }

    /** Runs sub of the module later on the main thread, once the module exists and is not paused. */
    public static void callSubDelayed(String module, String sub) {
        handler.post(() -> {
            BA target = modules.get(module);
            if (target != null && !target.paused) {
                target.raiseEvent2(null, true, sub, false);
            } else {
                delayedSubs.computeIfAbsent(module, k -> new ArrayList<>()).add(sub);
            }
        });
    }

    public void setLastException(Exception e) {
        root().lastException = e;
    }

    public Exception getLastException() {
        return root().lastException;
    }

    /** No activity here starts another for a result, so no result has a receiver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo("activity result " + requestCode + ": " + resultCode);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(int n) {
        return Integer.toString(n);
    }
}
