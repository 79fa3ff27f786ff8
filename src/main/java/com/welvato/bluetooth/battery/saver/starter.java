package com.welvato.bluetooth.battery.saver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * The first module of the process. It asks for the consent info, hands the answer to main, and
 * lets an activity that waits for it go on.
 */
public class starter extends Service {
    public static BA processBA;
    public static ConsentManager _consentmanager = null;

    @Override
    public void onCreate() {
        super.onCreate();
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.welvato.bluetooth.battery.saver",
                    "com.welvato.bluetooth.battery.saver.starter");
            processBA.loadHtSubs(getClass());
        }
        // The process globals of every module, the consent manager among them, exist before
        // service_create uses them.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (starter) Create **");
        processBA.raiseEvent(null, "service_create");
        ServiceHelper.StarterHelper.runWaitingActivity();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String _process_globals() throws Exception {
        _consentmanager = new ConsentManager();
        return "";
    }

    public static String _service_create() throws Exception {
        _consentmanager.Initialize(processBA, "consent");
        _consentmanager.RequestInfoUpdate();
        return "";
    }

    /**
     * main shows the consent form once it has resumed, so the call waits for that.
     */
    public static String _consent_infoupdated(boolean _success) throws Exception {
        Common.LogImpl("23014657", "Consent info updated: " + _success, 0);
        Common.CallSubDelayed(processBA, main.getObject(), "ConsentStateAvailable");
        return "";
    }
}
