/*
 * Pins down the framework behaviour that main relies on. Subs are found by the name raised, and an
 * unknown name gives null. A paused module ignores events unless the caller allows them. WaitFor
 * takes a single event, and only one from its own sender. CallSubDelayed holds the call until the
 * module resumes. Each test starts the app first, so main.processBA exists.
 */
package com.welvato.bluetooth.battery.saver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The framework rules that the app rests on: subs by name, pauses, WaitFor and CallSubDelayed. */
public class RuntimeTest extends AppTest {
    @Test
    public void raisedNameRunsItsSubOrNothing() {
        start();
        // The name is written CodecName here and codecname below, and both reach the same sub,
        // which maps 1 to AAC.
        assertEquals("AAC", main.processBA.raiseEvent(null, "CodecName", 1));
        // An unknown name gives null and does not throw.
        assertNull(main.processBA.raiseEvent(null, "no_such_sub"));
    }

    @Test
    public void pausedModuleIgnoresEventsUnlessAllowed() {
        start().pause();
        // While main is paused, raiseEvent is ignored and gives null; raiseEvent2 with true as its
        // second argument runs the sub anyway.
        assertNull(main.processBA.raiseEvent(null, "codecname", 1));
        assertEquals("AAC", main.processBA.raiseEvent2(null, true, "codecname", false, 1));
    }

    @Test
    public void waitForTakesItsEventFromItsSender() throws Exception {
        start();
        Object sender = new Object();
        Object[][] resumedWith = {null};
        Common.WaitFor("codecname", main.processBA, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                resumedWith[0] = result;
            }
        }, sender);
        // An event from another sender runs the sub as usual and does not resume the wait.
        assertEquals("SBC", main.processBA.raiseEvent(new Object(), "codecname", 0));
        // The sender's event goes to the waiting code instead of the sub, so the result is null
        // and the wait gets the argument 2.
        assertNull(main.processBA.raiseEvent(sender, "codecname", 2));
        assertArrayEquals(new Object[] {2}, resumedWith[0]);
        // The wait is used up, so the same event from the same sender runs the sub again.
        assertEquals("aptX", main.processBA.raiseEvent(sender, "codecname", 2));
    }

    @Test
    public void callSubDelayedWaitsForTheModuleToResume() throws Exception {
        ActivityController<main> controller = start();
        controller.pause();
        // While main is paused, the delayed call starts nothing; after resume and an idle it runs
        // Button2_Click, which starts an ACTION_VIEW intent.
        Common.CallSubDelayed(main.processBA, main.getObject(), "Button2_Click");
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        controller.resume();
        idle();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
    }
}
