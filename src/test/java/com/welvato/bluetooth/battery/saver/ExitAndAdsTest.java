/*
 * Covers the link buttons, the exit dialog around the back key, when the interstitial ad is shown
 * or loaded, links carried in intent extras, the move to the next ad unit after a no-fill, and
 * decryptstring's input check. Setting InterstitialAd.served to 1 gives one load a fill. press
 * calls onKeyDown directly and then idles, so the dialogs and ad calls the key posts have run
 * before the asserts.
 */
package com.welvato.bluetooth.battery.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** Links, the exit dialog, the interstitial ad and decryptstring. */
public class ExitAndAdsTest extends AppTest {
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static InterstitialAd interstitial() {
        return (InterstitialAd) main.mostCurrent._interstitialad.getObject();
    }

    private static void press(main activity, int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        start();
        main.mostCurrent._button2.getObject().performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                app().getNextStartedActivity().getDataString());
    }

    @Test
    public void wifiDisplayHelperOpensTheAppOrItsMarketPage() {
        // Without the helper app installed, a click opens its market page; once the package and a
        // launcher activity for it exist, a click starts that activity instead.
        start();
        android.view.View button4 = main.mostCurrent.findViewById(R.id.button4);
        button4.performClick();
        assertEquals("market://details?id=com.welvato.wifidisplayhelper", app().getNextStartedActivity().getDataString());
        PackageInfo helper = new PackageInfo();
        helper.packageName = "com.welvato.wifidisplayhelper";
        helper.applicationInfo = new android.content.pm.ApplicationInfo();
        helper.applicationInfo.packageName = helper.packageName;
        helper.applicationInfo.nonLocalizedLabel = "WiFi Display Helper";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(helper);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = helper.packageName;
        launcher.activityInfo.name = "com.welvato.wifidisplayhelper.main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(helper.packageName), launcher);
        button4.performClick();
        assertEquals("com.welvato.wifidisplayhelper.main", app().getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithoutAdAsksToExit() {
        main activity = start().get();
        // The first back press is answered with NEGATIVE, so the activity stays open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The log is cleared here, so the LoadAD count below covers only this back press.
        ShadowLog.clear();
        press(activity, KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isFinishing());
        assertEquals("More APP! loads an ad after the key's own load", 2, logged("LoadAD"));
        answer(DialogInterface.BUTTON_POSITIVE);
        press(activity, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsALoadedAdThenAsksToExitOnResume() {
        InterstitialAd.served = 1;
        ActivityController<main> controller = start();
        assertTrue(interstitial().isLoaded());
        // With an ad loaded, back shows it, which uses up the load, and does not finish the
        // activity.
        press(controller.get(), KeyEvent.KEYCODE_BACK);
        assertFalse(interstitial().isLoaded());
        assertFalse(controller.get().isFinishing());
        // The exit question comes only after a pause and a resume, as when the ad closes; its
        // POSITIVE answer finishes the activity.
        controller.pause();
        answer(DialogInterface.BUTTON_POSITIVE);
        controller.resume();
        idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void menuKeyShowsALoadedAdOrLoadsOne() {
        InterstitialAd.served = 1;
        main activity = start().get();
        // The first MENU press shows the loaded ad; the second, with no ad loaded, loads a new one
        // that the new served value fills.
        press(activity, KeyEvent.KEYCODE_MENU);
        assertFalse(interstitial().isLoaded());
        InterstitialAd.served = 1;
        press(activity, KeyEvent.KEYCODE_MENU);
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void resumeShowsALoadedAdButNotOnTheFirstResume() {
        InterstitialAd.served = 1;
        ActivityController<main> controller = start();
        // The ad is loaded and ShowAD is logged at start, but it stays loaded: it is shown only on
        // a later resume.
        assertEquals(1, logged("ShowAD"));
        assertTrue(interstitial().isLoaded());
        controller.pause().resume();
        idle();
        assertFalse(interstitial().isLoaded());
    }

    @Test
    public void linkInTheIntentOpensOncePerIntent() {
        // The link is taken from the first http up to the end of the body, so the space and the y
        // are part of it.
        ActivityController<main> controller = start(new Intent().putExtra("body", "see https://example.org/x y"));
        assertEquals("https://example.org/x y", app().getNextStartedActivity().getDataString());
        // Resuming with the same intent opens nothing again; a new intent with another link opens
        // that link.
        controller.pause().resume();
        idle();
        assertNull(app().getNextStartedActivity());
        controller.pause().newIntent(new Intent().putExtra("body", "old http://example.org/z")).resume();
        idle();
        assertEquals("http://example.org/z", app().getNextStartedActivity().getDataString());
    }

    @Test
    public void noFillMovesToTheNextUnitUntilALoad() {
        main activity = start().get();
        assertEquals(1, logged("LoadAD2"));
        assertEquals(1, logged("Load floor"));
        // With nothing served, each no-fill moves the load to the next unit; by the end of start
        // four failures are counted, and the one on unit 3 does not move on.
        assertEquals("the resume's no-fill on unit 3 moves nowhere", 4, main._adloadfailures);
        InterstitialAd.served = 1;
        press(activity, KeyEvent.KEYCODE_MENU);
        // One successful load resets the failure count to 0.
        assertEquals(0, main._adloadfailures);
    }

    @Test
    public void decryptStringRejectsBadBase64() {
        // Text that is not valid Base64 ends in an IllegalArgumentException, not a partial result.
        assertThrows(IllegalArgumentException.class, () -> main._decryptstring("not base64!", "key"));
    }
}
