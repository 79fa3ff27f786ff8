package com.welvato.bluetooth.battery.saver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that CheckBox1 starts and stops.
 */
public class srv extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        return "";
    }
}
