package com.welvato.bluetooth.battery.saver;

/**
 * The push messaging module. It keeps no process globals.
 */
public class firebasemessaging {
    public static String _process_globals() throws Exception {
        return "";
    }
}
