/*
 * Runs the Bluetooth power-mode check against an A2dpHeadset that is set as the A2DP profile proxy
 * of the shadow adapter. connect has to run before start so that the check finds the headset. Each
 * click of button1 runs the check, and the label is compared with CODECS followed by the mode
 * word. switchMode clicks the one clickable word and answers the dialog it opens, and channelMode
 * reads the mode the headset now holds. disconnect raises the event the service listener would.
 */
package com.welvato.bluetooth.battery.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import headset.A2dpHeadset;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4j.object.JavaObject;

/** Checking the Bluetooth power mode and switching it. */
public class BluetoothTest extends AppTest {
    /**
     * The label expected for the headset that connect builds: the local line lists its three
     * codecs and the selectable line its two, each in the reverse of the array order. The mode
     * word and a space follow the final label.
     */
    private static final String CODECS = "Device: Headset\r\nCurrent Codec: SBC\r\nLocal Codec: LDAC,AAC,SBC\r\n"
            + "Selectable Codec: AAC,SBC \r\nCurrent Power Mode: ";

    private static A2dpHeadset connect(BluetoothCodecConfig current) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A null current config gives a headset that has no codec status, which the check reports
        // as no audio device.
        A2dpHeadset headset = new A2dpHeadset("Headset", current,
                new BluetoothCodecConfig[] {A2dpHeadset.config(0, 2), A2dpHeadset.config(1, 2), A2dpHeadset.config(4, 2)},
                new BluetoothCodecConfig[] {A2dpHeadset.config(0, 2), A2dpHeadset.config(1, 2)});
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, headset);
        return headset;
    }

    private static int channelMode(A2dpHeadset headset) {
        // The device argument is null because the headset answers for itself.
        return headset.getCodecStatus(null).getCodecConfig().getChannelMode();
    }

    /** What the ServiceListener raises when the headset goes away. */
    private static void disconnect() {
        // The sender is the default adapter and the one argument is the A2DP profile, just as the
        // listener passes them.
        main.processBA.raiseEvent(BluetoothAdapter.getDefaultAdapter(), "servicelistener_event",
                "onServiceDisconnected", new Object[] {BluetoothProfile.A2DP});
    }

    /** Clicks the mode word and presses button which of the dialog that opens. */
    private static void switchMode(int which) {
        TextView label = main.mostCurrent._label1.getObject();
        Spanned text = (Spanned) label.getText();
        ClickableSpan[] words = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, words.length);
        // answer is registered before the click because the dialog opens inside onClick.
        answer(which);
        words[0].onClick(label);
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        // The adapter is off in a fresh environment, so the check asks for it and starts the
        // enable request.
        start();
        main.mostCurrent._button1.getObject().performClick();
        assertEquals("Need turn on Bluetooth!", label());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void checkShowsCodecsAndTheClickableMode() {
        A2dpHeadset headset = connect(A2dpHeadset.config(0, BluetoothCodecConfig.CHANNEL_MODE_STEREO));
        start();
        main.mostCurrent._button1.getObject().performClick();
        // The second click runs the check again over the same proxy; the log count below shows
        // that no second listener was added.
        main.mostCurrent._button1.getObject().performClick();
        assertEquals(CODECS + "Normal(Stereo) ", label());
        Spanned text = (Spanned) main.mostCurrent._label1.getObject().getText();
        ClickableSpan word = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("Normal(Stereo)", text.subSequence(text.getSpanStart(word), text.getSpanEnd(word)).toString());
        // a second check binds no second proxy: one listener hears the headset go away
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, headset);
        assertEquals(1, logged("onServiceDisconnected 2"));
    }

    @Test
    public void dialogSwitchesBetweenMonoAndStereo() {
        A2dpHeadset headset = connect(A2dpHeadset.config(0, BluetoothCodecConfig.CHANNEL_MODE_STEREO));
        start();
        main.mostCurrent._button1.getObject().performClick();
        // NEUTRAL leaves the mode unchanged, POSITIVE switches to mono and NEGATIVE back to
        // stereo, and after each switch the label shows the new word.
        switchMode(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(BluetoothCodecConfig.CHANNEL_MODE_STEREO, channelMode(headset));
        switchMode(DialogInterface.BUTTON_POSITIVE);
        assertEquals(BluetoothCodecConfig.CHANNEL_MODE_MONO, channelMode(headset));
        assertEquals(CODECS + "Battery Saving(Mono) ", label());
        switchMode(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(BluetoothCodecConfig.CHANNEL_MODE_STEREO, channelMode(headset));
        assertEquals(CODECS + "Normal(Stereo) ", label());
    }

    @Test
    public void noCodecStatusOrDisconnectMeansNoAudioDevice() {
        connect(null);
        start();
        main.mostCurrent._button1.getObject().performClick();
        assertEquals("No Bluetooth audio device is connected!", label());
        // After a disconnect, a later click binds to the newly connected headset, so the check
        // does not keep a stale proxy.
        disconnect();
        connect(A2dpHeadset.config(0, BluetoothCodecConfig.CHANNEL_MODE_STEREO));
        main.mostCurrent._button1.getObject().performClick();
        assertEquals(CODECS + "Normal(Stereo) ", label());
        disconnect();
        // A disconnect rewrites the label on its own, without another click.
        assertEquals("No Bluetooth audio device is connected!", label());
    }

    @Test
    public void codecStatusOfAProfileWithoutItIsUninitialized() throws Exception {
        start();
        // An object with no getCodecStatus method gives an uninitialized result instead of an
        // exception.
        JavaObject profile = new JavaObject();
        profile.setObject(new Object());
        assertFalse(main._getcodecstatus(profile).IsInitialized());
    }
}
