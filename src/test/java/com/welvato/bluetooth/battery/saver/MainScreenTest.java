/*
 * Checks the screen main shows at start, the label check that closes the app, the Chinese texts,
 * the one-time shortcut, the service switch on CheckBox1 and a menu item that runs a sub by its
 * event name. Each test starts through AppTest.start, so starter runs first.
 */
package com.welvato.bluetooth.battery.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MenuItem;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import anywheresoftware.b4a.B4AMenuItem;

/** The start, the label check, the Chinese texts, the shortcut, the service and the menu. */
public class MainScreenTest extends AppTest {
    @Test
    public void startShowsTheDeviceSummary() {
        start();
        // The API line is the SDK level Robolectric runs at, so it is fixed at 35 here.
        assertEquals("Brand Name: " + Build.BRAND + "\r\nModel Name: " + Build.MODEL + "\r\nManufacturer: "
                + Build.MANUFACTURER + "\r\nProduct: " + Build.PRODUCT + "\r\nDevice: " + Build.DEVICE
                + "\r\nAPI: 35\r\n", label());
        assertEquals("Check Bluetooth Power Mode", main.mostCurrent._button1.getObject().getText().toString());
        assertEquals("More", main.mostCurrent._button2.getObject().getText().toString());
        assertFalse(main.mostCurrent.isFinishing());
        assertEquals(1, logged("No UM"));
    }

    @Test
    public void anotherInstalledLabelFinishesTheActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Changing the app's label in its package info is enough to make main finish during start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.nonLocalizedLabel = "Another App";
        assertTrue(start().get().isFinishing());
    }

    @Test
    public void chineseGetsChineseTexts() {
        Locale before = Locale.getDefault();
        // The default locale is changed only for the start and restored in finally, so other tests
        // keep theirs; the texts picked during start stay.
        Locale.setDefault(Locale.CHINESE);
        try {
            start();
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("\u63a8\u8350", main.mostCurrent._button2.getObject().getText().toString());
        assertEquals("\u9000\u51fa", main._exittitle);
        assertEquals("\u662f", main._yestext);
    }

    @Test
    public void firstStartInstallsOneShortcut() {
        ActivityController<main> first = start();
        // The second main opens in the same process without newProcess, and only one
        // install-shortcut broadcast is seen in total.
        first.pause().stop().destroy();
        open(null);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] shortcuts = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).toArray(Intent[]::new);
        assertEquals(1, shortcuts.length);
        assertEquals("Bluetooth Battery Saver", shortcuts[0].getStringExtra("android.intent.extra.shortcut.NAME"));
        Intent target = shortcuts[0].getParcelableExtra("android.intent.extra.shortcut.INTENT");
        assertEquals(main.class.getName(), target.getComponent().getClassName());
        // The shortcut icon is a 48 by 48 bitmap.
        Bitmap icon = shortcuts[0].getParcelableExtra("android.intent.extra.shortcut.ICON");
        assertEquals(48, icon.getWidth());
        assertEquals(48, icon.getHeight());
    }

    @Test
    public void checkBoxStartsAndStopsTheService() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        // At start the service is stopped, because the box is unchecked; checking the box starts
        // it and unchecking stops it again.
        assertEquals(srv.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        main.mostCurrent._checkbox1.getObject().setChecked(true);
        assertEquals(srv.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        main.mostCurrent._checkbox1.getObject().setChecked(false);
        assertEquals(srv.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void menuItemRunsTheSubItsEventNames() {
        main activity = start().get();
        // The item's event name is Button2, so a click runs Button2_Click and opens the developer
        // page, as the More button does.
        activity.addMenuItem(new B4AMenuItem("Developer", null, false, "Button2"));
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        MenuItem item = menu.getItem(0);
        assertEquals("Developer", item.getTitle().toString());
        ((RoboMenuItem) item).click();
        idle();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", browser.getDataString());
    }
}
