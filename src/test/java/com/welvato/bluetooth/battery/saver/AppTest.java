/*
 * Gives every test class a fresh app process and small helpers to drive it. Before each test,
 * newProcess resets the static state that main, starter and the framework keep across Robolectric
 * tests, along with the served fields of the ad classes, and clears the log. start then creates
 * the starter service before main, because starter's onCreate sets up the process globals and
 * raises service_create before main runs. open sets up main and idles the main looper. answer,
 * logged and label let tests press dialog buttons, count log lines and read label1.
 */
package com.welvato.bluetooth.battery.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/**
 * Starts the app as a new process would: the starter service first, then main. Robolectric keeps
 * static fields between tests, so each test begins by clearing the process state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void newProcess() throws Exception {
        main.processBA = null;
        main.mostCurrent = null;
        main.previousOne = null;
        main.isFirst = true;
        main.afterFirstLayout = false;
        // processGlobalsRun is reached through reflection with setAccessible, because the test
        // cannot reach it by name.
        Field globals = main.class.getDeclaredField("processGlobalsRun");
        globals.setAccessible(true);
        globals.set(null, false);
        // A null processBA makes starter's onCreate build a new BA and load its subs again.
        starter.processBA = null;
        // Clearing the registered modules and any pending CallSubDelayed calls stops a call queued
        // by an earlier test from running in this one.
        BA.modules.clear();
        BA.delayedSubs.clear();
        Msgbox.current = null;
        // The ad classes keep what they serve in static fields, so each test starts with no fill,
        // no queued native ads and no audience network ad.
        com.google.android.gms.ads.InterstitialAd.served = 0;
        com.google.android.gms.ads.AdLoader.served.clear();
        com.facebook.ads.NativeAd.served = null;
        ShadowLog.clear();
    }

    static ActivityController<main> start() {
        return start(null);
    }

    static ActivityController<main> start(Intent intent) {
        // The starter comes first, as in a real process: its onCreate runs the process globals,
        // raises service_create and lets a waiting activity go on.
        Robolectric.buildService(starter.class).create();
        return open(intent);
    }

    /** Starts one more main in the running process. */
    static ActivityController<main> open(Intent intent) {
        ActivityController<main> controller = Robolectric.buildActivity(main.class, intent).setup();
        // Idling for 100 ms runs the work that setup posted, such as delayed subs and dialogs that
        // open after the first layout.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Presses button which of the next dialog that opens, once it shows. */
    static void answer(int which) {
        // The dialog that is already showing is noted when answer is called, so a test must call
        // answer before the step that opens the dialog, and that older dialog is never clicked.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // The check runs again every millisecond while the looper idles, until a new
                // dialog shows; if none ever shows, nothing is pressed.
                if (dialog != null && dialog != before && dialog.isShowing()) {
                    dialog.getButton(which).performClick();
                } else {
                    handler.postDelayed(this, 1);
                }
            }
        }, 1);
    }

    /** How often message was logged. */
    static long logged(String message) {
        // Only exact matches under the B4A tag count, and newProcess clears the log, so the count
        // covers the current test only.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(message)).count();
    }

    static String label() {
        return main.mostCurrent._label1.getObject().getText().toString();
    }
}
