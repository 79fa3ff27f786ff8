package headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothCodecConfig;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.IBinder;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a paired Bluetooth headset: the A2DP profile proxy that Android hands out for it,
 * with the device's name and its codec configuration. Its codec calls take a device, as Android's
 * do; null means the active device. A headset without a current config has no codec status.
 */
public class A2dpHeadset implements BluetoothProfile {
    private final Device device;
    private BluetoothCodecConfig current;
    private final BluetoothCodecConfig[] local;
    private final BluetoothCodecConfig[] selectable;

    public A2dpHeadset(String name, BluetoothCodecConfig current, BluetoothCodecConfig[] local,
            BluetoothCodecConfig[] selectable) {
        this.device = new Device(name);
        this.current = current;
        this.local = local;
        this.selectable = selectable;
    }

    /** A config of the given codec type and channel mode, at 44.1 kHz and 16 bits. */
    public static BluetoothCodecConfig config(int codecType, int channelMode) {
        return new BluetoothCodecConfig(codecType, BluetoothCodecConfig.CODEC_PRIORITY_DEFAULT,
                BluetoothCodecConfig.SAMPLE_RATE_44100, BluetoothCodecConfig.BITS_PER_SAMPLE_16, channelMode, 0, 0, 0, 0);
    }

    public static class Device {
        private final String name;

        Device(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The codec state: the current config and the codecs as arrays. */
    public static class Status {
        private final BluetoothCodecConfig config;
        private final BluetoothCodecConfig[] local;
        private final BluetoothCodecConfig[] selectable;

        Status(BluetoothCodecConfig config, BluetoothCodecConfig[] local, BluetoothCodecConfig[] selectable) {
            this.config = config;
            this.local = local;
            this.selectable = selectable;
        }

        public BluetoothCodecConfig getCodecConfig() {
            return config;
        }

        public BluetoothCodecConfig[] getCodecsLocalCapabilities() {
            return local;
        }

        public BluetoothCodecConfig[] getCodecsSelectableCapabilities() {
            return selectable;
        }
    }

    public Device getActiveDevice() {
        return device;
    }

    public Status getCodecStatus(BluetoothDevice device) {
        return current == null ? null : new Status(current, local, selectable);
    }

    /** Takes the channel mode of config; the rest of the current config stays. */
    public void setCodecConfigPreference(BluetoothDevice device, BluetoothCodecConfig config) {
        current = new BluetoothCodecConfig(current.getCodecType(), current.getCodecPriority(), current.getSampleRate(),
                current.getBitsPerSample(), config.getChannelMode(), 0, 0, 0, 0);
    }

    @Override
    public void onServiceConnected(IBinder service) {
        // no system service stands behind this profile
    }

    @Override
    public void onServiceDisconnected() {
        // no system service stands behind this profile
    }

    @Override
    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public List<BluetoothDevice> getConnectedDevices() {
        return Collections.emptyList();
    }

    @Override
    public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
        return Collections.emptyList();
    }

    @Override
    public int getConnectionState(BluetoothDevice device) {
        return current == null ? STATE_DISCONNECTED : STATE_CONNECTED;
    }
}
