package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.BA;

/** Part of the framework runtime replacement: service start-up. */
public class ServiceHelper {
    /** Makes sure that the starter service runs before an activity goes on. */
    public static class StarterHelper {
        private static Runnable waiting;

        /** True when the starter runs; else starts it and keeps next for the starter to run. */
        public static boolean startFromActivity(BA ba, Runnable next, boolean dontWaitForStarter) {
            String starter = ba.className.substring(0, ba.className.lastIndexOf('.')) + ".starter";
            if (BA.modules.containsKey(starter)) {
                return true;
            }
            waiting = next;
            ba.context.startService(new Intent().setClassName(ba.context, starter));
            return false;
        }

        /** Called by the starter once it is created: the waiting activity goes on. */
        public static void runWaitingActivity() {
            if (waiting != null) {
                BA.handler.post(waiting);
                waiting = null;
            }
        }
    }
}
