/*
 * Prints the visible view tree after an ordinary launch: Bluetooth on, and an A2DP headset in
 * stereo whose current config is its first codec. print walks the decor view depth first and
 * writes one line per shown view, with its id name, position, size and any text, indented two
 * spaces per level. If a dialog is showing after start, its tree is printed next.
 */
package com.welvato.bluetooth.battery.saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import headset.A2dpHeadset;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the host's part only. Android would create the starter service, the phone has
 * Bluetooth on with a paired headset in stereo, and main is launched; then the screen and the
 * dialog that shows over it are printed.
 */
public class Launch extends AppTest {
    @Test
    public void launch() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two codecs in mode 2, the same mode the other tests use for stereo; one array serves as
        // both the local and the selectable list.
        BluetoothCodecConfig[] codecs = {A2dpHeadset.config(BluetoothCodecConfig.SOURCE_CODEC_TYPE_SBC, 2),
                A2dpHeadset.config(BluetoothCodecConfig.SOURCE_CODEC_TYPE_AAC, 2)};
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, new A2dpHeadset("Headset",
                codecs[0], codecs, codecs));
        start();
        print(main.mostCurrent.getWindow().getDecorView(), "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not shown is skipped along with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // A view with NO_ID gets no id part, and a resource lookup is never made for it.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // CRLF is cut to LF first, so each text line can be broken and indented four spaces past
        // the view's indent: with indent "  ", the text "a\nb" puts b after six spaces.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace("\r\n", "\n") + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " at " + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + text.replace("\n", "\n" + indent + "    "));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
