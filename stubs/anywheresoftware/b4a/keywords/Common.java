/*
 * Keywords that the app's code calls: value conversions, logging, bitmap loading, starting modules
 * by name, and a modal message box that keeps running the main thread's queued messages until a
 * button or a cancel sets the answer.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Part of the framework runtime replacement: the language's keywords. */
public class Common {
    public static final Object Null = null;
    public static float Density = 1;

    /** The last exception that a sub caught. */
    public static class ExceptionWrapper extends AbsObjectWrapper<Exception> {
        public String getMessage() {
            return getObject() == null ? "" : getObject().getMessage();
        }
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static char Chr(int code) {
        return (char) code;
    }

    /**
     * The id and color arguments are ignored here; B4A itself uses the color for the log shown in
     * its IDE.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper e = new ExceptionWrapper();
        e.setObject(ba.getLastException());
        return e;
    }

    /**
     * This stub ignores format and returns String.valueOf(value), unlike B4A, which applies the
     * format to the value.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return String.valueOf(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    /** A module's name or class gives an Intent for that module; an Intent stays as it is. */
    private static Intent moduleIntent(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Intent) {
            return (Intent) component;
        }
        return new Intent(ba.context, moduleClass(ba, component));
    }

    private static Class<?> moduleClass(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof Class) {
            return (Class<?>) component;
        }
        String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
        return Class.forName(pkg + "." + String.valueOf(component).toLowerCase(BA.cul));
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Context context = ba.currentContext();
        Intent intent = moduleIntent(ba, activity);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.startService(moduleIntent(ba, service));
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        ba.context.stopService(moduleIntent(ba, service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) throws ClassNotFoundException {
        BA.callSubDelayed(moduleClass(ba, component).getName(), sub);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        ba.waitFor(event, rsub, sender);
    }

    /**
     * Shows a dialog with the buttons whose texts are not empty and waits for the answer while the
     * main thread goes on with its messages. Returns DialogResponse POSITIVE, NEGATIVE or CANCEL.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) throws Exception {
        int[] answer = {0};
        DialogInterface.OnClickListener listener = (dialog, which) -> answer[0] = which;
        Context context = ba.currentContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setOnCancelListener(dialog -> answer[0] = DialogResponse.CANCEL);
        if (positive.length() > 0) {
            builder.setPositiveButton(positive, listener);
        }
        if (cancel.length() > 0) {
            builder.setNeutralButton(cancel, listener);
        }
        if (negative.length() > 0) {
            builder.setNegativeButton(negative, listener);
        }
        if (icon != null) {
            builder.setIcon(new BitmapDrawable(context.getResources(), icon));
        }
        AlertDialog dialog = builder.create();
        Msgbox.current = dialog;
        dialog.show();
        MessageQueue queue = Looper.myQueue();
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
        recycle.setAccessible(true);
        while (answer[0] == 0) {
            if (queue.isIdle()) {
                SystemClock.sleep(5);
                continue;
            }
            Message msg = (Message) next.invoke(queue);
            msg.getTarget().dispatchMessage(msg);
            recycle.invoke(msg);
        }
        if (Msgbox.current == dialog) {
            Msgbox.current = null;
        }
        return answer[0];
    }
}
