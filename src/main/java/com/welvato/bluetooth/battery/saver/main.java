/*
 * Drives the single screen of a Bluetooth audio helper. It lists device details, reads the codec
 * status of the connected A2DP device and lets the user switch the codec channel mode between mono
 * and stereo, while loading interstitial and native ads around that. Android lifecycle callbacks
 * on the activity forward to a process-wide BA object, which raises named events that land in the
 * static underscore handlers such as _activity_create, _activity_resume and _activity_keypress.
 * Those handlers share state through static fields and through mostCurrent, the live instance
 * whose wrapper fields they read. Startup order matters: onCreate posts WaitForLayout, which waits
 * for a measured layout and then runs process globals, activity globals, activity_create and
 * activity_resume in that order. Bluetooth, consent and ad results come back later as events from
 * reflection-created listeners rather than as return values.
 */
package com.welvato.bluetooth.battery.saver;

import android.app.Activity;
import android.bluetooth.BluetoothCodecConfig;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.B4XEncryption;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.preferenceactivity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.rootsoft.oslibrary.OSLibrary;

import de.amberhome.locale.AHLocale;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activity also implements B4AActivity so BA can hand it menu items. The instance methods
 * SetAdReLoad, withAdListener and shortcutIcon are plain Java entry points that the static code
 * reaches by name through _adhelper. The nested classes carry deferred work (the layout wait, the
 * posted resume and delayed key handling), the two resumable subs and the ad listener used for
 * unified native ads.
 */
public class main extends Activity implements B4AActivity {
    /**
     * False from onCreate until WaitForLayout sees a nonzero layout width. It then turns true just
     * before afterFirstLayout runs, so a second pending WaitForLayout does nothing.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * The instance that is being created or is resumed. onCreate and onResume set it and onPause
     * clears it, so null means no visible activity. The static handlers dereference it without
     * null checks and so assume they run while an instance is live.
     */
    public static main mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive and differs from the new instance, and onDestroy drops the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Built once per process by the first onCreate and kept across activity recreations. Events,
     * hooks and the paused flag all go through it.
     */
    public static BA processBA;
    /**
     * True only for the first activity_create in the process. It is passed to _activity_create as
     * its first-time flag and cleared right after that call.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level defaults below, including _adhelper and
     * the A2DP proxy wrapper, are set once per process and survive activity recreation.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Set true by _process_globals, so the first resume after process start never shows an
     * interstitial. _activity_resume clears it after each check, so later resumes may show one.
     */
    public static boolean _skipadonresume = false;
    /**
     * Display strings for the buttons and dialogs. They stay empty until _initlocalizedtext fills
     * them during activity_create, and _showexit and _word_click read them.
     */
    public static String _yestext = "";
    public static String _nothankstext = "";
    public static String _canceltext = "";
    public static String _warningtitle = "";
    public static String _oldandroidmessage = "";
    public static String _exittitle = "";
    public static String _exitmessage = "";
    public static String _moreapptext = "";
    public static String _errortitle = "";
    public static String _wifidisplayerrortext = "";
    public static String _chromecastnotfoundtext = "";
    public static boolean _usenewpowermode = false;
    public static int _exitappcount = 0;
    /**
     * Set when the Back key shows an interstitial. The resume that follows, once the ad has
     * closed, clears it and opens the exit dialog, and while it is set that resume does not show
     * another ad.
     */
    public static boolean _exitafterad = false;
    public static boolean _enableloadnewwebviewaftershowad = false;
    /**
     * Wrapper around processBA's context, initialized once in _activity_create. The code calls
     * SetAdReLoad, withAdListener and shortcutIcon on it by name.
     */
    public static JavaObject _adhelper = null;
    public static JavaObject _fbadiconview = null;
    /**
     * Count of no-fill errors since the last successful interstitial load. A value of 1 switches
     * to the second ad unit and 2 to the third. A successful load or a new activity_create resets
     * it to 0.
     */
    public static int _adloadfailures = 0;
    public static String _link1 = "";
    public static String _link2 = "";
    public static List _itemlist = null;
    /**
     * The starting intent that _handlestartingintent last acted on. It stops later resumes with
     * the same intent from opening the same link again.
     */
    public static IntentWrapper _lastintent = null;
    /**
     * A2DP profile proxy. It wraps null until onServiceConnected stores the proxy and again after
     * onServiceDisconnected, and its IsInitialized state decides whether _inita2dp binds a new
     * proxy or re-reads the current one.
     */
    public static JavaObject _a2dpprofile = null;
    /**
     * Codec configs from the last getCodecsSelectableCapabilities call. They are kept only for
     * display order in _servicelistener_event.
     */
    public static Object[] _selectablecodecs = null;
    /**
     * Codec status from the last read of the proxy, or a wrapper of null when both read forms
     * fail. _word_click reads the current channel mode from it without re-reading the proxy.
     */
    public static JavaObject _codecstatus = null;
    /**
     * Wrapper handed to events as the activity. It is created in afterFirstLayout, so it is null
     * before that, which onPause uses to skip early pauses.
     */
    ActivityWrapper _activity;
    /**
     * Per-instance BA bound to this activity and its layout. It stays null until afterFirstLayout,
     * which is why onResume only posts a ResumeMessage when it is set.
     */
    BA activityBA;
    BALayout layout;
    /**
     * Items added through addMenuItem, in order. They are created lazily and turned into real menu
     * entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of the keypress and keyup handler lookups. Null means not looked up yet, so
     * each instance checks BA at most once per kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The view and ad wrappers below belong to the instance. _globals gives each of them a fresh
     * empty wrapper before activity_create. Views such as _label1, _checkbox1, the buttons and the
     * panels are used without being initialized in this class, so the main layout loaded in
     * _activity_create has to supply them.
     */
    public LabelWrapper _label1 = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _button2 = null;
    public JavaObject _umenganalytics = null;
    public JavaObject _interstitialad = null;
    public JavaObject _adrequestbuilder = null;
    public JavaObject _adrequest = null;
    public JavaObject _adview = null;
    public JavaObject _adlistener = null;
    public JavaObject _nativeadrequestbuilder = null;
    public JavaObject _nativead = null;
    public CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
    public JavaObject _fbnativead = null;
    public JavaObject _fbnativeadlistener = null;
    public JavaObject _fbadview = null;
    public JavaObject _fbad = null;
    public JavaObject _fbadchoices = null;
    public JavaObject _fbadoptionsview = null;
    public JavaObject _fbadoptionsviewlistener = null;
    public JavaObject _fbadsmanagerlistener = null;
    public JavaObject _fbnativeadsmanager = null;
    public ImageViewWrapper _nativeadicon = null;
    public ButtonWrapper _nativeadcalltoaction = null;
    public LabelWrapper _nativeadtitle = null;
    public LabelWrapper _nativeadbody = null;
    public LabelWrapper _nativeadsocialcontext = null;
    public LabelWrapper _nativesponsored = null;
    public JavaObject _fbmediaview = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _panel3 = null;
    public JavaObject _mobileads = null;
    public JavaObject _adloader = null;
    public JavaObject _adloaderbuilder = null;
    public JavaObject _appinstalllistener = null;
    public JavaObject _contentlistener = null;
    public JavaObject _builtadloader = null;
    public JavaObject _appinstallad = null;
    public JavaObject _appinstalladviewclass = null;
    public JavaObject _contentad = null;
    public JavaObject _contentadviewclass = null;
    public JavaObject _nativeadview = null;
    public JavaObject _googlemediaview = null;
    public ImageViewWrapper _nativeimageview = null;
    public JavaObject _audiencenetworkads = null;
    public JavaObject _fbnativeadlayout = null;
    /**
     * Handles to the other modules. _starter supplies the consent manager read by _buildadrequest,
     * _loadadloader and the consent resumable.
     */
    public srv _srv = null;
    public firebasemessaging _firebasemessaging = null;
    public starter _starter = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first, so that WaitForLayout and the later handlers see this instance as current.
        mostCurrent = this;
        // Only the first creation in the process builds processBA from the application context,
        // loads the hook subs and records the display density. A later creation instead finishes
        // the previous paused instance, unless it is this same object.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "com.welvato.bluetooth.battery.saver",
                    "com.welvato.bluetooth.battery.saver.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The process stays marked as paused until afterFirstLayout or a ResumeMessage raises
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // No title and fullscreen, matching includeTitle false and fullScreen true. requestFeature
        // has to come before setContentView or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the shared link to the old per-activity BA, so nothing reaches a stale BA before
        // afterFirstLayout installs this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // Reset so that the WaitForLayout posted below runs afterFirstLayout for this instance
        // even if an earlier instance had already set it.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // When the starter helper returns true, the layout wait is posted here with a 5 ms delay.
        // When it returns false, this method posts nothing and the runnable stays with the helper
        // that received it.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // Only the current instance goes on. An instance that has been replaced while it waited
        // for layout does nothing.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.welvato.bluetooth.battery.saver",
                    "com.welvato.bluetooth.battery.saver.main");
            // Held weakly, so the process-wide BA does not keep this activity alive after it is
            // gone.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode SHELL is raised only on the first creation in the process. CREATE then
            // carries the BA objects and density, and _activity is reinitialized for the shell.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.welvato.bluetooth.battery.saver.main", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order is needed: process globals create _adhelper and the A2DP wrapper, and the
            // globals event creates the view and ad wrappers, both of which _activity_create uses.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared after the create event, so a recreated activity passes false as its
            // first-time flag.
            isFirst = false;
            // Checked again after activity_create, so activity_resume is raised only while this
            // instance is still mostCurrent.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later the options menu is invalidated by reflection, so the menu
                // is rebuilt from items added during create. Any failure is only printed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Created on first use. Items are appended in the order they arrive and can repeat.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. Errors are printed and do not stop the
            // menu from being built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu. Otherwise the collected items are
        // added. With neither, the method returns false and Android shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu})) {
            result = true;
        } else if (menuItems != null) {
            for (B4AMenuItem bmi : menuItems) {
                MenuItem mi = menu.add(bmi.title);
                if (bmi.drawable != null)
                    mi.setIcon(bmi.drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (bmi.addToBar) {
                            // Places the item in the action bar when there is room.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased with BA.cul, so an item named Save raises
                // save_click through the listener.
                mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        // Always true, so the menu is shown once it has been prepared.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the first chance, and a hook that returns true consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once per instance and then reused for every key press.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later the Back key is posted to the handler and consumed at once.
            // HandleKeyDelayed later raises activity_keypress and finishes the activity only if
            // the handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            // Any other key is raised inline. A handler result of true or null consumes it, false
            // falls through to the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null result counts as handled, the same as true, so only an explicit false lets
            // Android handle the key.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets GetStartingIntent in _handlestartingintent see the new intent
        // on the next resume.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before afterFirstLayout has run, or a pause of an instance that has already been
        // replaced, raises nothing and leaves the shared state alone.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed so that no modal dialog outlives the paused activity.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so that isAnyActivityVisible and any pending ResumeMessage see that no activity
        // is visible.
        mostCurrent = null;
        // Kept only when the pause is not a finish, so that the next onCreate can finish this
        // leftover instance.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No instance is left to finish once one has been destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Posted, so activity_resume runs after onResume returns. The first resume after creation
        // is raised by afterFirstLayout instead.
        if (activityBA != null) { // null until afterFirstLayout has run
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA gets the result first, then the onactivityresult hook is called with only the
        // request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // The globals event reaches _globals, which replaces the instance wrappers before
        // activity_create runs.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one event per permission. Expects both arrays to be the same length.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED};
            // Each permission gets its own event with its name and a granted flag. Two permissions
            // with one granted produce two events, the first with true and the second with false.
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static boolean isAnyActivityVisible() {
        // True from onCreate or onResume until onPause clears mostCurrent.
        return main.mostCurrent != null;
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // The layout is loaded first because the text setup and _toggleservice below use the
        // checkbox, buttons and label that it supplies.
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        // A fresh screen starts the no-fill fallback chain from the first ad unit again.
        _adloadfailures = 0;
        // _adhelper is a process global, so it is initialized only on the first create of the
        // process and keeps its context across recreations.
        if (Common.Not(_adhelper.IsInitialized())) {
            _adhelper.InitializeContext(processBA);
        }
        // Ads are set up before the strings. _initads also starts the unified native ad, whose
        // view is added on top of the loaded layout when it arrives.
        _initads();
        _initlocalizedtext();
        try {
            // When the analytics class cannot be loaded, the failure is logged and startup goes
            // on. The later analytics calls each sit in their own try block for the same reason.
            mostCurrent._umenganalytics.InitializeStatic("com.umeng.analytics.MobclickAgent");
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("2327720", "No UM", 0);
        }
        PackageManagerWrapper _pmw = new PackageManagerWrapper();
        String _lb = "";
        try {
            // Any failure to read the installed label finishes the activity and leaves _lb empty,
            // which also fails the check below.
            _lb = _pmw.GetApplicationLabel("com.welvato.bluetooth.battery.saver");
        } catch (Exception e) {
            processBA.setLastException(e);
            mostCurrent._activity.Finish();
        }
        // the app closes itself when its installed label differs from the expected one
        if (!_lb.equals("Bluetooth Battery Saver")) {
            mostCurrent._activity.Finish();
        }
        // The service follows the checkbox state on every create. The shortcut step guards itself
        // with a stored flag, so it acts only once.
        _toggleservice();
        _createshortcut();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Menu logs an analytics event and shows the interstitial if one is loaded. Otherwise it
        // starts a load unless one is already in progress. The key is always consumed.
        if (_keycode == KeyCodes.KEYCODE_MENU) {
            try {
                mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "menu_click"});
            } catch (Exception e) {
                processBA.setLastException(e);
            }
            try {
                if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded", (Object[]) Common.Null))) {
                    Common.LogImpl("2655369", "ShowAD", 0);
                    mostCurrent._interstitialad.RunMethod("show", (Object[]) Common.Null);
                } else {
                    Common.LogImpl("2655372", "LoadAD", 0);
                    if (Common.Not(BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoading", (Object[]) Common.Null)))) {
                        mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
                    }
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("2655376", "No GP", 0);
            }
            return true;
        } else if (_keycode == KeyCodes.KEYCODE_BACK) {
            try {
                mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "back_click"});
            } catch (Exception e) {
                processBA.setLastException(e);
            }
            try {
                if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded", (Object[]) Common.Null))) {
                    Common.LogImpl("2655398", "ShowAD", 0);
                    mostCurrent._interstitialad.RunMethod("show", (Object[]) Common.Null);
                    _exitafterad = true;
                } else {
                    Common.LogImpl("2655402", "LoadAD", 0);
                    if (Common.Not(BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoading", (Object[]) Common.Null)))) {
                        mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
                    }
                    // Queued rather than called, so _showexit runs after this key event returns.
                    Common.CallSubDelayed(processBA, getObject(), "showExit");
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("2655407", "No GP", 0);
                // The exit dialog is still offered when the ad calls fail, so Back never becomes a
                // dead key.
                Common.CallSubDelayed(processBA, getObject(), "showExit");
            }
            // Returning true stops HandleKeyDelayed from finishing the activity, so leaving the
            // app goes through _showexit.
            return true;
        } else {
            // Other keys report false, and onKeyDown then falls back to the default handling.
            return false;
        }
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        try {
            // Only the analytics pause call happens here. Failures are recorded and ignored.
            mostCurrent._umenganalytics.RunMethod("onPause", new Object[]{_getcontextobject().getObject()});
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // Links carried in the starting intent are opened before the screen text is rebuilt.
        _handlestartingintent();
        OSLibrary _osl = new OSLibrary();
        // Each line ends in CR LF built from Chr(13) and Chr(10), giving six lines: brand, model,
        // manufacturer, product, device and API level.
        String _s = "Brand Name: " + _osl.getBrand() + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        _s = _s + "Model Name: " + _osl.getModel() + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        _s = _s + "Manufacturer: " + _osl.getManufacturer() + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        _s = _s + "Product: " + _osl.getProduct() + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        _s = _s + "Device: " + _osl.getDevice() + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        _s = _s + "API: " + BA.NumberToString(_osl.getSDK()) + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
        // Every resume overwrites the label, replacing any codec report that
        // _servicelistener_event wrote earlier.
        mostCurrent._label1.setText(BA.ObjectToCharSequence(_s));
        try {
            mostCurrent._umenganalytics.RunMethod("onResume", new Object[]{_getcontextobject().getObject()});
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        try {
            // A loaded interstitial is shown only when neither flag is set. On the first resume
            // after process start, or right after a Back-press ad, nothing is shown. When no ad is
            // loaded, a load starts unless one is already loading.
            if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded", (Object[]) Common.Null))) {
                Common.LogImpl("2524324", "ShowAD", 0);
                if (Common.Not(_skipadonresume) && Common.Not(_exitafterad)) {
                    mostCurrent._interstitialad.RunMethod("show", (Object[]) Common.Null);
                }
            } else {
                Common.LogImpl("2524327", "LoadAD", 0);
                if (Common.Not(BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoading", (Object[]) Common.Null)))) {
                    mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("2524331", "No GP", 0);
        }
        // The flags are reset after the check. The next resume may show an ad, and the exit dialog
        // opens once, after the ad that Back triggered.
        _skipadonresume = false;
        if (_exitafterad) {
            _exitafterad = false;
            _showexit();
        }
        return "";
    }

    public static String _aderror_fire(int _errcode) throws Exception {
        // Only no-fill errors count. Starting from 0, a first no-fill loads the second unit, a
        // second loads the third, and a third or later no-fill leaves the ad as it is until a
        // success resets the counter.
        if (_errcode == AdRequest.ERROR_CODE_NO_FILL) {
            _adloadfailures++;
            if (_adloadfailures == 1) {
                Common.LogImpl("21507333", "LoadAD2", 0);
                // A fresh interstitial replaces the old one, so the request has to be rebuilt with
                // the current consent and SetAdReLoad has to attach the load listener again before
                // loadAd.
                mostCurrent._interstitialad.InitializeNewInstance("com.google.android.gms.ads.InterstitialAd",
                        new Object[]{_getactivity()});
                mostCurrent._interstitialad.RunMethod("setAdUnitId", new Object[]{"ADMOB_INTERSTITIAL_UNIT_ID_2"});
                _buildadrequest();
                _adhelper.RunMethod("SetAdReLoad",
                        new Object[]{mostCurrent._interstitialad.getObject(), mostCurrent._adrequest.getObject()});
                mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
            }
            if (_adloadfailures == 2) {
                Common.LogImpl("21507341", "Load floor", 0);
                mostCurrent._interstitialad.InitializeNewInstance("com.google.android.gms.ads.InterstitialAd",
                        new Object[]{_getactivity()});
                mostCurrent._interstitialad.RunMethod("setAdUnitId", new Object[]{"ADMOB_INTERSTITIAL_UNIT_ID_3"});
                _buildadrequest();
                _adhelper.RunMethod("SetAdReLoad",
                        new Object[]{mostCurrent._interstitialad.getObject(), mostCurrent._adrequest.getObject()});
                mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
            }
        }
        return "";
    }

    public static String _adfinish_fire(int _errcode) throws Exception {
        // A successful load resets the counter, so a later run of no-fills walks the fallback
        // steps again from the first. The ad unit already in use stays.
        _adloadfailures = 0;
        return "";
    }

    public static Object _admob_event(String _eventname, Object[] _args) throws Exception {
        // Only logs the event name. The returned null is the listener method's result.
        Common.LogImpl("21441793", "ADMOB Event:" + _eventname, 0);
        return null;
    }

    public static String _button1_click() throws Exception {
        try {
            mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "btn1_click"});
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        // The codec report arrives later through the ServiceListener events, not from this call.
        _inita2dp();
        return "";
    }

    public static String _button2_click() throws Exception {
        try {
            mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "btn2_click"});
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        // The store page opens in the browser regardless of the analytics result.
        Common.StartActivity(processBA,
                Phone.PhoneIntents.OpenBrowser("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        return "";
    }

    public static String _button4_click() throws Exception {
        PackageManagerWrapper _pmw = new PackageManagerWrapper();
        try {
            // Any exception from the label lookup or the launch intent, such as the package not
            // being installed, falls back to a market intent for the same package.
            Common.LogImpl("22883592", "lb:" + _pmw.GetApplicationLabel("com.welvato.wifidisplayhelper"), 0);
            Common.StartActivity(processBA, _pmw.GetApplicationIntent("com.welvato.wifidisplayhelper").getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            IntentWrapper _intent = new IntentWrapper();
            _intent.Initialize("android.intent.action.VIEW", "market://details?id=com.welvato.wifidisplayhelper");
            Common.StartActivity(processBA, _intent.getObject());
        }
        return "";
    }

    public static String _checkbox1_checkedchange(boolean _checked) throws Exception {
        _toggleservice();
        return "";
    }

    public static String _toggleservice() throws Exception {
        // Checked starts the Srv service and unchecked stops it. Errors are recorded and not
        // rethrown, so a failed start leaves the checkbox as it is.
        if (mostCurrent._checkbox1.getChecked()) {
            try {
                Common.StartService(processBA, "Srv");
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else {
            try {
                Common.StopService(processBA, "Srv");
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    /**
     * Maps a codec type number to a display name, for example 4 gives LDAC. Types outside 0 to 5
     * give an empty string, which leaves a blank entry in the codec lists.
     */
    public static String _codecname(int _codectype) throws Exception {
        String _s = "";
        switch (_codectype) {
            case 0:
                _s = "SBC";
                break;
            case 1:
                _s = "AAC";
                break;
            case 2:
                _s = "aptX";
                break;
            case 3:
                _s = "aptX HD";
                break;
            case 4:
                _s = "LDAC";
                break;
            case 5:
                _s = "MAX";
                break;
            default:
                break;
        }
        return _s;
    }

    public static void _consentstateavailable() throws Exception {
        // Runs the consent state machine until its first wait and then returns. Its parent is null
        // because the sub uses only statics.
        ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
        rsub.resume(processBA, null);
    }

    /**
     * The body is empty. The consent_formresult event it names is taken by the WaitFor in
     * ResumableSub_ConsentStateAvailable, which reads both flags from the result array.
     */
    public static void _consent_formresult(boolean _success, boolean _userprefersadfreeoption) throws Exception {
    }

    public static CSBuilder _clickableword(String _word) throws Exception {
        // The span is underlined, opaque light blue and clickable, and it raises word events with
        // the word as value. _word_click receives it once EnableClickEvents has been called on the
        // label.
        return new CSBuilder().Initialize().Underline().Color(0xFF00D0FF).Clickable(processBA, "word", _word)
                .Append(BA.ObjectToCharSequence(_word)).PopAll();
    }

    public static String _decryptstring(String _input, String _key) throws Exception {
        StringUtils _sutil = new StringUtils();
        // The input is Base64-decoded, decrypted with the key and read as UTF-8. Bad Base64 or a
        // wrong key surfaces as an exception to the caller.
        byte[] _decrypted = new B4XEncryption().Decrypt(_sutil.DecodeBase64(_input), _key);
        return Common.BytesToString(_decrypted, 0, _decrypted.length, "utf8");
    }

    public static Object _fb_event(String _methodname, Object[] _args) throws Exception {
        Common.LogImpl("22031617", "FB Event:" + _methodname, 0);
        // A Facebook error falls back to the Google unified native ad and then logs the fb_error
        // analytics event.
        if (_methodname.equals("onError")) {
            _loadunifiednativead();
            try {
                mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "fb_error"});
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("22031624", Common.LastException(mostCurrent.activityBA).getMessage(), 0);
            }
        } else if (_methodname.equals("onAdLoaded")) {
            // Only the ad currently held in _fbnativead is laid out. A loaded event for any other
            // ad object returns early.
            if (!_args[0].equals(mostCurrent._fbnativead.getObject()) || mostCurrent._fbnativead == null) {
                return null;
            }
            // Any earlier view registration is removed before panel3 is moved and the views are
            // registered again below.
            mostCurrent._fbnativead.RunMethod("unregisterView", (Object[]) Common.Null);
            // panel3 is taken out of the activity and placed in a new NativeAdLayout that fills
            // the whole activity, because the ad options view is built against that layout.
            mostCurrent._panel3.RemoveView();
            mostCurrent._fbnativeadlayout.InitializeStatic("com.facebook.ads.NativeAdLayout");
            mostCurrent._fbnativeadlayout.InitializeNewInstance("com.facebook.ads.NativeAdLayout",
                    new Object[]{_getcontextobject().getObject()});
            mostCurrent._activity.AddView((View) mostCurrent._fbnativeadlayout.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            mostCurrent._fbnativeadlayout.RunMethod("addView", new Object[]{mostCurrent._panel3.getObject()});
            mostCurrent._nativeadsocialcontext.setText(BA.ObjectToCharSequence(mostCurrent._fbnativead.RunMethod("getAdSocialContext",
                    (Object[]) Common.Null)));
            mostCurrent._nativesponsored.setText(BA.ObjectToCharSequence(mostCurrent._fbnativead.RunMethod("getSponsoredTranslation",
                    (Object[]) Common.Null)));
            mostCurrent._nativeadcalltoaction.setVisible(BA.ObjectToBoolean(mostCurrent._fbnativead.RunMethod("hasCallToAction",
                    (Object[]) Common.Null)));
            mostCurrent._nativeadcalltoaction.setText(BA.ObjectToCharSequence(mostCurrent._fbnativead.RunMethod("getAdCallToAction",
                    (Object[]) Common.Null)));
            mostCurrent._nativeadtitle.setText(BA.ObjectToCharSequence(mostCurrent._fbnativead.RunMethod("getAdvertiserName",
                    (Object[]) Common.Null)));
            mostCurrent._nativeadbody.setText(BA.ObjectToCharSequence(mostCurrent._fbnativead.RunMethod("getAdBodyText",
                    (Object[]) Common.Null)));
            // The icon view is a square 10 percent of the activity height wide and high, at the
            // top left of panel1.
            _fbadiconview.InitializeStatic("com.facebook.ads.AdIconView");
            _fbadiconview = _fbadiconview.InitializeNewInstance("com.facebook.ads.AdIconView",
                    new Object[]{_getcontextobject().getObject()});
            mostCurrent._panel1.AddView((View) _fbadiconview.getObject(), 0, 0,
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(10.0F, mostCurrent.activityBA));
            mostCurrent._fbmediaview.InitializeStatic("com.facebook.ads.MediaView");
            mostCurrent._fbmediaview = mostCurrent._fbmediaview.InitializeNewInstance("com.facebook.ads.MediaView",
                    new Object[]{_getcontextobject().getObject()});
            // The media view sits under a strip 3 percent of the height tall and is 93 percent of
            // the width less 1 dip wide. On a 1080 px wide activity at density 3 that gives 1004 -
            // 3 = 1001 px, with 25 percent of the height.
            mostCurrent._panel2.AddView((View) mostCurrent._fbmediaview.getObject(), 0,
                    Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(93.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
                    Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
            mostCurrent._fbadoptionsview.InitializeStatic("com.facebook.ads.AdOptionsView");
            mostCurrent._fbadoptionsview = mostCurrent._fbadoptionsview.InitializeNewInstance("com.facebook.ads.AdOptionsView",
                    new Object[]{_getcontextobject().getObject(), mostCurrent._fbnativead.getObject(),
                    mostCurrent._fbnativeadlayout.getObject()});
            // The options view fills the top strip above the media view with the same width.
            mostCurrent._panel2.AddView((View) mostCurrent._fbadoptionsview.getObject(), 0, 0,
                    Common.PerXToCurrent(93.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
                    Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
            // The two labels are brought to the front so that the views added above do not cover
            // them.
            mostCurrent._nativeadsocialcontext.BringToFront();
            mostCurrent._nativesponsored.BringToFront();
            List _clickableviews = new List();
            _clickableviews.Initialize();
            _clickableviews.Add(mostCurrent._nativeadcalltoaction.getObject());
            // panel1 is the registered ad container, with the media and icon views as assets. Only
            // the call-to-action button is in the clickable list.
            mostCurrent._fbnativead.RunMethod("registerViewForInteraction",
                    new Object[]{mostCurrent._panel1.getObject(), mostCurrent._fbmediaview.getObject(),
                    _fbadiconview.getObject(), _clickableviews.getObject()});
            // The panels become visible only once all assets have been placed.
            mostCurrent._panel1.setVisible(true);
            mostCurrent._panel2.setVisible(true);
            try {
                mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "fb_load"});
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else if (_methodname.equals("onAdClicked")) {
            try {
                mostCurrent._umenganalytics.RunMethod("onEvent", new Object[]{_getcontextobject().getObject(), "fb_click"});
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return Common.Null;
    }

    public static Object _getactivity() throws Exception {
        // The activity is fetched by reflection from processBA and serves as the interstitial
        // constructor argument.
        return new Reflection().GetActivity(processBA);
    }

    /**
     * Reads the static processBA field by reflection. The class string has the form "class
     * com.welvato.bluetooth.battery.saver.main", and cutting the 6-character prefix leaves the
     * class name that InitializeStatic needs.
     */
    public static JavaObject _getprocessbaobject() throws Exception {
        JavaObject _jo = new JavaObject();
        // the class name comes as "class <name>"
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.GetField("processBA"));
    }

    public static JavaObject _getcontextobject() throws Exception {
        // Reads the context field of processBA, which onCreate built with the application context.
        // The ad and Bluetooth objects created with it are therefore not tied to a single activity
        // instance.
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessbaobject().GetField("context"));
    }

    public static String _globals() throws Exception {
        // Runs through the globals event before each activity_create. A recreated activity
        // therefore starts with empty wrappers and holds nothing over from the previous instance.
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._button1 = new ButtonWrapper();
        mostCurrent._button2 = new ButtonWrapper();
        mostCurrent._umenganalytics = new JavaObject();
        mostCurrent._interstitialad = new JavaObject();
        mostCurrent._adrequestbuilder = new JavaObject();
        mostCurrent._adrequest = new JavaObject();
        mostCurrent._adview = new JavaObject();
        mostCurrent._adlistener = new JavaObject();
        mostCurrent._nativeadrequestbuilder = new JavaObject();
        mostCurrent._nativead = new JavaObject();
        mostCurrent._checkbox1 = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._fbnativead = new JavaObject();
        mostCurrent._fbnativeadlistener = new JavaObject();
        mostCurrent._fbadview = new JavaObject();
        mostCurrent._fbad = new JavaObject();
        mostCurrent._fbadchoices = new JavaObject();
        mostCurrent._fbadoptionsview = new JavaObject();
        mostCurrent._fbadoptionsviewlistener = new JavaObject();
        mostCurrent._fbadsmanagerlistener = new JavaObject();
        mostCurrent._fbnativeadsmanager = new JavaObject();
        mostCurrent._nativeadicon = new ImageViewWrapper();
        mostCurrent._nativeadcalltoaction = new ButtonWrapper();
        mostCurrent._nativeadtitle = new LabelWrapper();
        mostCurrent._nativeadbody = new LabelWrapper();
        mostCurrent._nativeadsocialcontext = new LabelWrapper();
        mostCurrent._nativesponsored = new LabelWrapper();
        mostCurrent._fbmediaview = new JavaObject();
        mostCurrent._panel1 = new PanelWrapper();
        mostCurrent._panel2 = new PanelWrapper();
        mostCurrent._panel3 = new PanelWrapper();
        mostCurrent._mobileads = new JavaObject();
        mostCurrent._adloader = new JavaObject();
        mostCurrent._adloaderbuilder = new JavaObject();
        mostCurrent._appinstalllistener = new JavaObject();
        mostCurrent._contentlistener = new JavaObject();
        mostCurrent._builtadloader = new JavaObject();
        mostCurrent._appinstallad = new JavaObject();
        mostCurrent._appinstalladviewclass = new JavaObject();
        mostCurrent._contentad = new JavaObject();
        mostCurrent._contentadviewclass = new JavaObject();
        mostCurrent._nativeadview = new JavaObject();
        mostCurrent._googlemediaview = new JavaObject();
        mostCurrent._nativeimageview = new ImageViewWrapper();
        mostCurrent._audiencenetworkads = new JavaObject();
        mostCurrent._fbnativeadlayout = new JavaObject();
        return "";
    }

    public static String _buildadrequest() throws Exception {
        // A new builder on each call, so extras from an earlier request never carry over.
        mostCurrent._adrequestbuilder.InitializeNewInstance("com.google.android.gms.ads.AdRequest.Builder",
                (Object[]) Common.Null);
        ConsentManager _consent = mostCurrent._starter._consentmanager;
        // Only when the location is in the EEA or unknown is npa=1 added, and only for
        // non-personalized or unknown consent. Personalized consent there, or any location outside
        // the EEA, builds a plain request.
        if (_consent.getIsRequestLocationInEeaOrUnknown()) {
            JavaObject _bundle = new JavaObject();
            _bundle.InitializeNewInstance("android.os.Bundle", (Object[]) Common.Null);
            _bundle.RunMethod("putString", new Object[]{"npa", "1"});
            JavaObject _admobadapter = new JavaObject();
            _admobadapter.InitializeStatic("com.google.ads.mediation.admob.AdMobAdapter");
            if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) {
                mostCurrent._adrequestbuilder.RunMethod("addNetworkExtrasBundle",
                        new Object[]{_admobadapter.getObject(), _bundle.getObject()});
            } else if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) {
                mostCurrent._adrequestbuilder.RunMethod("addNetworkExtrasBundle",
                        new Object[]{_admobadapter.getObject(), _bundle.getObject()});
            }
        }
        // _adrequest holds the built request, which every later interstitial loadAd reuses until
        // this method runs again.
        mostCurrent._adrequest.setObject(mostCurrent._adrequestbuilder.RunMethod("build", (Object[]) Common.Null));
        return "";
    }

    public static String _initads() throws Exception {
        Common.LogImpl("22293761", "InitAD", 0);
        // The ad SDK is initialized with the app id before any ad object is created.
        mostCurrent._mobileads.InitializeStatic("com.google.android.gms.ads.MobileAds");
        mostCurrent._mobileads.RunMethod("initialize",
                new Object[]{_getcontextobject().getObject(), "ADMOB_APP_ID"});
        // The unified native ad starts first and runs on its own until its load event arrives.
        _loadunifiednativead();
        mostCurrent._interstitialad.InitializeNewInstance("com.google.android.gms.ads.InterstitialAd", new Object[]{_getactivity()});
        mostCurrent._interstitialad.RunMethod("setAdUnitId", new Object[]{"ADMOB_INTERSTITIAL_UNIT_ID"});
        _buildadrequest();
        // The listener is attached before the first loadAd, so that this load's result already
        // reaches adfinish_fire or aderror_fire. The consent sub can call this method again, and
        // each call replaces the interstitial.
        _adhelper.RunMethod("SetAdReLoad",
                new Object[]{mostCurrent._interstitialad.getObject(), mostCurrent._adrequest.getObject()});
        mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
        return "";
    }

    /**
     * Asks for the A2DP profile proxy, or reads the connected one again. The result arrives as
     * ServiceListener events, not as a return value.
     */
    public static String _inita2dp() throws Exception {
        JavaObject _btadapter = new JavaObject().InitializeStatic("android.bluetooth.BluetoothAdapter")
                .RunMethodJO("getDefaultAdapter", (Object[]) Common.Null);
        // With Bluetooth off, the label asks for it and the system enable request opens. The user
        // then has to press the button again, because nothing here retries.
        if (BA.ObjectToBoolean(_btadapter.RunMethod("isEnabled", (Object[]) Common.Null))) {
            JavaObject _profilelistener = new JavaObject();
            // Listener callbacks become ServiceListener events and arrive at
            // _servicelistener_event with the method name and its arguments.
            _profilelistener.setObject(_btadapter.CreateEvent(processBA, "android.bluetooth.BluetoothProfile.ServiceListener",
                    "ServiceListener", false));
            JavaObject _profile = new JavaObject();
            _profile.InitializeStatic("android.bluetooth.BluetoothProfile");
            // A proxy that is still connected is read again; only without one is a proxy bound.
            if (_a2dpprofile.IsInitialized()) {
                _servicelistener_event("onServiceConnected", new Object[]{_profile.GetField("A2DP"), _a2dpprofile.getObject()});
            } else {
                // Binding is asynchronous. The proxy arrives later as onServiceConnected with the
                // A2DP constant as first argument.
                _btadapter.RunMethodJO("getProfileProxy",
                        new Object[]{_getcontextobject().getObject(), _profilelistener.getObject(), _profile.GetField("A2DP")});
            }
        } else {
            mostCurrent._label1.setText(BA.ObjectToCharSequence("Need turn on Bluetooth!"));
            IntentWrapper _intent_enable_bluetooth = new IntentWrapper();
            _intent_enable_bluetooth.Initialize("android.bluetooth.adapter.action.REQUEST_ENABLE", "");
            Common.StartActivity(processBA, _intent_enable_bluetooth.getObject());
        }
        return "";
    }

    public static String _loadfbnativead() throws Exception {
        mostCurrent._audiencenetworkads.InitializeStatic("com.facebook.ads.AudienceNetworkAds");
        // The SDK is initialized before the native ad is constructed with the placement id.
        mostCurrent._audiencenetworkads.RunMethod("initialize", new Object[]{_getcontextobject().getObject()});
        mostCurrent._fbnativead.InitializeStatic("com.facebook.ads.NativeAd");
        mostCurrent._fbnativead = mostCurrent._fbnativead.InitializeNewInstance("com.facebook.ads.NativeAd",
                new Object[]{_getcontextobject().getObject(), "FB_NATIVE_PLACEMENT_ID"});
        // Listener callbacks arrive at _fb_event under the FB prefix. loadAd returns at once and
        // the result comes later.
        mostCurrent._fbnativeadlistener.setObject(mostCurrent._fbnativead.CreateEvent(processBA,
                "com.facebook.ads.NativeAdListener", "FB", false));
        mostCurrent._fbnativead.RunMethod("setAdListener", new Object[]{mostCurrent._fbnativeadlistener.getObject()});
        mostCurrent._fbnativead.RunMethod("loadAd", (Object[]) Common.Null);
        return "";
    }

    public static String _loadfbnativeadsmanager() throws Exception {
        mostCurrent._audiencenetworkads.InitializeStatic("com.facebook.ads.AudienceNetworkAds");
        mostCurrent._audiencenetworkads.RunMethod("initialize", new Object[]{_getcontextobject().getObject()});
        mostCurrent._fbnativeadsmanager.InitializeStatic("com.facebook.ads.NativeAdsManager");
        mostCurrent._fbnativeadsmanager = mostCurrent._fbnativeadsmanager.InitializeNewInstance("com.facebook.ads.NativeAdsManager",
                new Object[]{_getcontextobject().getObject(), "FB_NATIVE_PLACEMENT_ID", 5});
        mostCurrent._fbnativead.InitializeStatic("com.facebook.ads.NativeAd");
        mostCurrent._fbnativeadlistener.setObject(mostCurrent._fbnativead.CreateEvent(processBA,
                "com.facebook.ads.NativeAdsManager.Listener", "FB", false));
        mostCurrent._fbnativeadsmanager.RunMethod("setListener", new Object[]{mostCurrent._fbnativeadlistener.getObject()});
        mostCurrent._fbnativeadsmanager.RunMethod("loadAds", (Object[]) Common.Null);
        return "";
    }

    public static String _initlocalizedtext() throws Exception {
        AHLocale _aho = new AHLocale();
        _aho.Initialize();
        // Only the ISO3 code zho selects the escaped string set. Any other language, for example
        // eng, gets the English set.
        if (_aho.getISO3Language().equals("zho")) {
            mostCurrent._button1.setText(BA.ObjectToCharSequence("\u68c0\u67e5\u84dd\u7259\u7701\u7535\u6a21\u5f0f"));
            mostCurrent._button2.setText(BA.ObjectToCharSequence("\u63a8\u8350"));
            _yestext = "\u662f";
            _nothankstext = "\u4e0d\u7528\u4e86";
            _canceltext = "\u4e0d\u7528\u4e86";
            _warningtitle = "\u8b66\u544a!";
            _oldandroidmessage = "\u5b89\u5353\u7248\u672c\u4f4e\u4e8e4.1,\u65e0\u6cd5\u652f\u6301\u65e0\u7ebf\u663e\u793a!";
            _exittitle = "\u9000\u51fa";
            _exitmessage = "\u9000\u51fa\u84dd\u7259\u7701\u7535\u6a21\u5f0f\u52a9\u624b?";
            _moreapptext = "\u66f4\u591a\u5e94\u7528!";
            _errortitle = "\u9519\u8bef";
            _wifidisplayerrortext = "\u4e0d\u80fd\u6253\u5f00\u65e0\u7ebf\u663e\u793a!";
            _chromecastnotfoundtext = "\u4e0d\u80fd\u627e\u5230\u8c37\u6b4c\u6295\u5f71\u5e94\u7528! \u7acb\u523b\u53bb\u8c37\u6b4c\u5e02\u573a\u4e0b\u8f7d?";
        } else {
            mostCurrent._button1.setText(BA.ObjectToCharSequence("Check Bluetooth Power Mode"));
            mostCurrent._button2.setText(BA.ObjectToCharSequence("More"));
            _yestext = "Yes";
            _nothankstext = "No,Thanks";
            _canceltext = "Cancel";
            _warningtitle = "Warning!";
            _oldandroidmessage = "Android version less than 4.1 , don't support Wifi Display!";
            _exittitle = "Exit";
            _exitmessage = "Exit the Bluetooth Battery Saver?";
            _moreapptext = "More APP!";
            _errortitle = "Error";
            _wifidisplayerrortext = "Can not start Wifi Display!";
            _chromecastnotfoundtext = "Can't find Chromecast App! Do you want to download from google play?";
        }
        return "";
    }

    public static void _loadunifiednativead() throws Exception {
        // Runs the unified native ad state machine until it waits for the load event.
        ResumableSub_LoadUnifiedNativeAd rsub = new ResumableSub_LoadUnifiedNativeAd(null);
        rsub.resume(processBA, null);
    }

    /**
     * The body is empty. unifiedadloaded_event is taken by the WaitFor in
     * ResumableSub_LoadUnifiedNativeAd, which reads the method name and arguments.
     */
    public static void _unifiedadloaded_event(String _methodname, Object[] _args) throws Exception {
    }

    public static String _nativead_adopened() throws Exception {
        // These three only log the nativead events.
        Common.LogImpl("22490369", "NativeAd_AdOpened", 0);
        return "";
    }

    public static String _nativead_failedtoreceivead(String _error) throws Exception {
        Common.LogImpl("22424833", "NativeAd_FailedToReceiveAd: " + _error, 0);
        return "";
    }

    public static String _nativead_receivead() throws Exception {
        Common.LogImpl("22555905", "NativeAd_ReceiveAd", 0);
        return "";
    }

    public static Object _onapp_event(String _methodname, Object[] _args) throws Exception {
        if (_methodname.equals("onAppInstallAdLoaded")) {
            // The ad's headline, body, call to action and icon fill the shared title, body, button
            // and icon views registered on a new app install ad view.
            mostCurrent._appinstallad.setObject(_args[0]);
            JavaObject _vid = mostCurrent._appinstallad.RunMethodJO("getVideoController", (Object[]) Common.Null);
            mostCurrent._appinstalladviewclass.InitializeStatic("com.google.android.gms.ads.formats.NativeAppInstallAdView");
            mostCurrent._nativeadview = mostCurrent._appinstalladviewclass.InitializeNewInstance("com.google.android.gms.ads.formats.NativeAppInstallAdView",
                    new Object[]{_getcontextobject().getObject()});
            mostCurrent._nativeadview.RunMethod("setHeadlineView", new Object[]{mostCurrent._nativeadtitle.getObject()});
            mostCurrent._nativeadview.RunMethod("setBodyView", new Object[]{mostCurrent._nativeadbody.getObject()});
            mostCurrent._nativeadview.RunMethod("setCallToActionView",
                    new Object[]{mostCurrent._nativeadcalltoaction.getObject()});
            mostCurrent._nativeadview.RunMethod("setIconView", new Object[]{mostCurrent._nativeadicon.getObject()});
            mostCurrent._nativeadview.RunMethodJO("getHeadlineView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._appinstallad.RunMethod("getHeadline", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getBodyView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._appinstallad.RunMethod("getBody", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getCallToActionView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._appinstallad.RunMethod("getCallToAction", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getIconView", (Object[]) Common.Null)
                    .RunMethodJO("setImageDrawable",
                    new Object[]{mostCurrent._appinstallad.RunMethodJO("getIcon", (Object[]) Common.Null)
                    .RunMethod("getDrawable", (Object[]) Common.Null)});
            // With video content a media view is placed in panel2. Otherwise the first image, when
            // there is any, fills a new image view in the same spot. With no images, no media view
            // is placed.
            if (BA.ObjectToBoolean(_vid.RunMethod("hasVideoContent", (Object[]) Common.Null))) {
                mostCurrent._googlemediaview.InitializeStatic("com.google.android.gms.ads.formats.MediaView");
                mostCurrent._googlemediaview = mostCurrent._googlemediaview.InitializeNewInstance("com.google.android.gms.ads.formats.MediaView",
                        new Object[]{_getcontextobject().getObject()});
                mostCurrent._nativeadview.RunMethod("setMediaView", new Object[]{mostCurrent._googlemediaview.getObject()});
                mostCurrent._panel2.AddView((View) mostCurrent._googlemediaview.getObject(), 0,
                        Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                        Common.PerXToCurrent(93.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
                        Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
            } else {
                List _images = new List();
                _images.setObject((java.util.List) mostCurrent._appinstallad.RunMethod("getImages", (Object[]) Common.Null));
                if (_images.getSize() > 0) {
                    mostCurrent._nativeimageview.Initialize(mostCurrent.activityBA, "im");
                    mostCurrent._nativeadview.RunMethod("setImageView",
                            new Object[]{mostCurrent._nativeimageview.getObject()});
                    JavaObject _image = new JavaObject();
                    _image.setObject(_images.Get(0));
                    mostCurrent._nativeadview.RunMethodJO("getImageView", (Object[]) Common.Null)
                            .RunMethodJO("setImageDrawable",
                            new Object[]{_image.RunMethod("getDrawable", (Object[]) Common.Null)});
                    mostCurrent._panel2.AddView(mostCurrent._nativeimageview.getObject(), 0,
                            Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                            Common.PerXToCurrent(93.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
                            Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
                }
            }
            // setNativeAd comes only after all asset views have been registered. The ad view then
            // covers panel2 at panel2's size at that moment.
            mostCurrent._nativeadview.RunMethod("setNativeAd", new Object[]{mostCurrent._appinstallad.getObject()});
            mostCurrent._panel2.AddView((View) mostCurrent._nativeadview.getObject(), 0, 0,
                    mostCurrent._panel2.getWidth(), mostCurrent._panel2.getHeight());
            mostCurrent._panel1.setVisible(true);
            mostCurrent._panel2.setVisible(true);
        }
        // Returns true as the listener method's result, whatever the event.
        return true;
    }

    public static Object _oncontent_event(String _methodname, Object[] _args) throws Exception {
        if (_methodname.equals("onContentAdLoaded")) {
            // Content ads always get an image view, even when the ad has no images, and use the
            // icon view as the logo and the social context label as the advertiser view.
            mostCurrent._contentad.setObject(_args[0]);
            mostCurrent._contentadviewclass.InitializeStatic("com.google.android.gms.ads.formats.NativeContentAdView");
            mostCurrent._nativeadview = mostCurrent._contentadviewclass.InitializeNewInstance("com.google.android.gms.ads.formats.NativeContentAdView",
                    new Object[]{_getcontextobject().getObject()});
            mostCurrent._nativeadview.RunMethod("setHeadlineView", new Object[]{mostCurrent._nativeadtitle.getObject()});
            mostCurrent._nativeimageview.Initialize(mostCurrent.activityBA, "im");
            mostCurrent._nativeadview.RunMethod("setImageView", new Object[]{mostCurrent._nativeimageview.getObject()});
            mostCurrent._panel2.AddView(mostCurrent._nativeimageview.getObject(), 0,
                    Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                    Common.PerXToCurrent(93.0F, mostCurrent.activityBA) - Common.DipToCurrent(1),
                    Common.PerYToCurrent(25.0F, mostCurrent.activityBA));
            mostCurrent._nativeadview.RunMethod("setBodyView", new Object[]{mostCurrent._nativeadbody.getObject()});
            mostCurrent._nativeadview.RunMethod("setCallToActionView",
                    new Object[]{mostCurrent._nativeadcalltoaction.getObject()});
            mostCurrent._nativeadview.RunMethod("setLogoView", new Object[]{mostCurrent._nativeadicon.getObject()});
            mostCurrent._nativeadview.RunMethod("setAdvertiserView",
                    new Object[]{mostCurrent._nativeadsocialcontext.getObject()});
            mostCurrent._nativeadview.RunMethodJO("getHeadlineView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._contentad.RunMethod("getHeadline", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getBodyView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._contentad.RunMethod("getBody", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getCallToActionView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._contentad.RunMethod("getCallToAction", (Object[]) Common.Null)});
            mostCurrent._nativeadview.RunMethodJO("getAdvertiserView", (Object[]) Common.Null)
                    .RunMethod("setText",
                    new Object[]{mostCurrent._contentad.RunMethod("getAdvertiser", (Object[]) Common.Null)});
            List _images = new List();
            _images.setObject((java.util.List) mostCurrent._contentad.RunMethod("getImages", (Object[]) Common.Null));
            // Only the first image is shown. With none, the image view stays empty.
            if (_images.getSize() > 0) {
                JavaObject _image = new JavaObject();
                _image.setObject(_images.Get(0));
                mostCurrent._nativeadview.RunMethodJO("getImageView", (Object[]) Common.Null)
                        .RunMethodJO("setImageDrawable",
                        new Object[]{_image.RunMethod("getDrawable", (Object[]) Common.Null)});
            }
            JavaObject _logo = mostCurrent._contentad.RunMethodJO("getLogo", (Object[]) Common.Null);
            // The logo view is shown only when the ad has a logo, and hidden otherwise.
            if (_logo != null && _logo.IsInitialized()) {
                mostCurrent._nativeadicon.setVisible(true);
                mostCurrent._nativeadview.RunMethodJO("getLogoView", (Object[]) Common.Null)
                        .RunMethodJO("setImageDrawable",
                        new Object[]{_logo.RunMethod("getDrawable", (Object[]) Common.Null)});
            } else {
                mostCurrent._nativeadicon.setVisible(false);
            }
            mostCurrent._nativeadview.RunMethod("setNativeAd", new Object[]{mostCurrent._contentad.getObject()});
            mostCurrent._panel2.AddView((View) mostCurrent._nativeadview.getObject(), 0, 0,
                    mostCurrent._panel2.getWidth(), mostCurrent._panel2.getHeight());
            mostCurrent._panel1.setVisible(true);
            mostCurrent._panel2.setVisible(true);
        }
        return true;
    }

    public static void initializeProcessGlobals() {
        // The flag is set before running, so a failure inside is not retried. The exception leaves
        // wrapped in RuntimeException because the caller cannot throw checked exceptions.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                srv._process_globals();
                firebasemessaging._process_globals();
                starter._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String _process_globals() throws Exception {
        // True, so the first resume after process start shows no interstitial.
        _skipadonresume = true;
        _yestext = "";
        _nothankstext = "";
        _canceltext = "";
        _warningtitle = "";
        _oldandroidmessage = "";
        _exittitle = "";
        _exitmessage = "";
        _moreapptext = "";
        _errortitle = "";
        _wifidisplayerrortext = "";
        _chromecastnotfoundtext = "";
        _usenewpowermode = false;
        _exitappcount = 0;
        _exitafterad = false;
        _enableloadnewwebviewaftershowad = true;
        _adhelper = new JavaObject();
        _fbadiconview = new JavaObject();
        _adloadfailures = 0;
        _link1 = "";
        _link2 = "";
        _itemlist = new List();
        _lastintent = new IntentWrapper();
        // The proxy and codec status wrap null, so IsInitialized is false until onServiceConnected
        // fills them.
        _a2dpprofile = new JavaObject();
        _a2dpprofile.setObject(Common.Null);
        _selectablecodecs = new Object[0];
        _codecstatus = new JavaObject();
        _codecstatus.setObject(Common.Null);
        return "";
    }

    public static String _handlestartingintent() throws Exception {
        IntentWrapper _startingintent = mostCurrent._activity.GetStartingIntent();
        Common.LogImpl("2458755", _startingintent.ExtrasToString(), 0);
        // Only a starting intent that differs from the last one handled is processed, so repeated
        // resumes with the same intent open nothing.
        if (!_lastintent.equals(_startingintent)) {
            _lastintent = _startingintent;
            if (_startingintent.HasExtra("body")) {
                String _startingtext = BA.ObjectToString(_startingintent.GetExtra("body"));
                if (_startingtext.contains("https://")) {
                    String _t = _startingtext.substring(_startingtext.indexOf("https://"));
                    Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_t));
                } else if (_startingtext.contains("http://")) {
                    String _t = _startingtext.substring(_startingtext.indexOf("http://"));
                    Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_t));
                }
            }
        }
        return "";
    }

    /**
     * groupimage adds app install ads, which go to _onapp_event through the OnApp prefix.
     * largeimage adds content ads, which go to _oncontent_event through OnContent. Both may be
     * set.
     */
    public static String _loadadloader(boolean _groupimage, boolean _largeimage) throws Exception {
        mostCurrent._adloader.InitializeStatic("com.google.android.gms.ads.AdLoader");
        mostCurrent._adloaderbuilder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",
                new Object[]{_getcontextobject().getObject(), "ADMOB_NATIVE_UNIT_ID"});
        if (_groupimage) {
            mostCurrent._appinstalllistener.setObject(mostCurrent._adloader.CreateEventFromUI(processBA,
                    "com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener", "OnApp",
                    Common.Null));
            mostCurrent._adloaderbuilder.RunMethod("forAppInstallAd", new Object[]{mostCurrent._appinstalllistener.getObject()});
        }
        if (_largeimage) {
            mostCurrent._contentlistener.setObject(mostCurrent._adloader.CreateEventFromUI(processBA,
                    "com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener", "OnContent",
                    Common.Null));
            mostCurrent._adloaderbuilder.RunMethod("forContentAd", new Object[]{mostCurrent._contentlistener.getObject()});
        }
        // Native load failures are only logged through the listener that withAdListener attaches.
        _adhelper.RunMethod("withAdListener", new Object[]{mostCurrent._adloaderbuilder.getObject()});
        mostCurrent._builtadloader = mostCurrent._adloaderbuilder.RunMethodJO("build", (Object[]) Common.Null);
        mostCurrent._nativeadrequestbuilder.InitializeNewInstance("com.google.android.gms.ads.AdRequest.Builder",
                (Object[]) Common.Null);
        // Same consent rule as _buildadrequest, applied to the native request.
        ConsentManager _consent = mostCurrent._starter._consentmanager;
        if (_consent.getIsRequestLocationInEeaOrUnknown()) {
            JavaObject _bundle = new JavaObject();
            _bundle.InitializeNewInstance("android.os.Bundle", (Object[]) Common.Null);
            _bundle.RunMethod("putString", new Object[]{"npa", "1"});
            JavaObject _admobadapter = new JavaObject();
            _admobadapter.InitializeStatic("com.google.ads.mediation.admob.AdMobAdapter");
            if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) {
                mostCurrent._nativeadrequestbuilder.RunMethod("addNetworkExtrasBundle",
                        new Object[]{_admobadapter.getObject(), _bundle.getObject()});
            } else if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) {
                mostCurrent._nativeadrequestbuilder.RunMethod("addNetworkExtrasBundle",
                        new Object[]{_admobadapter.getObject(), _bundle.getObject()});
            }
        }
        // The request is built and passed to loadAd in the same step, so it is not kept for reuse.
        mostCurrent._builtadloader.RunMethod("loadAd",
                new Object[]{mostCurrent._nativeadrequestbuilder.RunMethodJO("build", (Object[]) Common.Null).getObject()});
        return "";
    }

    public static String _nextfbnativead() throws Exception {
        // loadAd is called on the current ad, and _fbnativead then switches to the manager's next
        // ad, which later events are compared against.
        mostCurrent._fbnativead.RunMethod("loadAd", (Object[]) Common.Null);
        mostCurrent._fbnativead.setObject(mostCurrent._fbnativeadsmanager.RunMethod("nextNativeAd", (Object[]) Common.Null));
        return "";
    }

    public static Object _servicelistener_event(String _methodname, Object[] _args) throws Exception {
        // The first argument is the profile number for both connect and disconnect.
        Common.LogImpl("21048577", _methodname + " " + BA.ObjectToString(_args[0]), 0);
        CSBuilder _builder = new CSBuilder();
        // The size applies to the whole report, including the clickable mode word.
        _builder.Initialize().Size(17);
        if (_methodname.equals("onServiceConnected")) {
            // The proxy is stored so that _inita2dp can re-read it without binding again and
            // _word_click can set a config on it.
            _a2dpprofile.setObject(_args[1]);
            String _info;
            // getActiveDevice is called by reflection. Any failure, such as no active device, logs
            // the error and leaves the device line empty.
            try {
                JavaObject _device = new JavaObject();
                _device.setObject(_a2dpprofile.RunMethod("getActiveDevice", (Object[]) Common.Null));
                _info = "Device: " + BA.ObjectToString(_device.RunMethod("getName", (Object[]) Common.Null))
                        + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("21048587", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                _info = "";
            }
            // A status that wraps null, meaning both read forms failed, leads to the no-device
            // message instead of codec lists.
            _codecstatus = _getcodecstatus(_a2dpprofile);
            if (_codecstatus != null && _codecstatus.IsInitialized()) {
                _info = _info + "Current Codec: "
                        + _codecname((int) BA.ObjectToNumber(_codecstatus.RunMethodJO("getCodecConfig",
                        (Object[]) Common.Null).RunMethod("getCodecType", (Object[]) Common.Null)))
                        + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
                _info = _info + "Local Codec: ";
                Object[] _localcodecs = (Object[]) _codecstatus.RunMethod("getCodecsLocalCapabilities",
                        (Object[]) Common.Null);
                // Walks from the last entry to the first with commas between. Local types 0, 1 and
                // 4 print as LDAC,AAC,SBC.
                for (int i = _localcodecs.length - 1; i >= 0; i--) {
                    JavaObject _codec = new JavaObject();
                    _codec.setObject(_localcodecs[i]);
                    _info = _info + _codecname((int) BA.ObjectToNumber(_codec.RunMethod("getCodecType",
                            (Object[]) Common.Null)));
                    if (i != 0) {
                        _info = _info + ",";
                    }
                }
                _info = _info + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
                _info = _info + "Selectable Codec: ";
                _selectablecodecs = (Object[]) _codecstatus.RunMethod("getCodecsSelectableCapabilities",
                        (Object[]) Common.Null);
                // Same reverse order, but the final entry is followed by a space instead of a
                // comma. Types 0 and 1 print as AAC,SBC with a trailing space.
                for (int i = _selectablecodecs.length - 1; i >= 0; i--) {
                    JavaObject _codec = new JavaObject();
                    _codec.setObject(_selectablecodecs[i]);
                    String _entry = _info + _codecname((int) BA.ObjectToNumber(_codec.RunMethod("getCodecType",
                            (Object[]) Common.Null)));
                    if (i != 0) {
                        _info = _entry + ",";
                    } else {
                        _info = _entry + " ";
                    }
                }
                _info = _info + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10));
                _builder.Append(BA.ObjectToCharSequence(_info));
                _builder.Append(BA.ObjectToCharSequence("Current Power Mode: "));
                // A mono channel mode shows the battery saving word and any other mode shows the
                // normal word. Either word opens _word_click.
                if (_codecstatus.RunMethodJO("getCodecConfig", (Object[]) Common.Null)
                        .RunMethod("getChannelMode", (Object[]) Common.Null).equals(BluetoothCodecConfig.CHANNEL_MODE_MONO)) {
                    _builder.Append(BA.ObjectToCharSequence(_clickableword("Battery Saving(Mono)").getObject()));
                    _builder.Append(BA.ObjectToCharSequence(" "));
                } else {
                    _builder.Append(BA.ObjectToCharSequence(_clickableword("Normal(Stereo)").getObject()));
                    _builder.Append(BA.ObjectToCharSequence(" "));
                }
            } else {
                _builder.Append(BA.ObjectToCharSequence("No Bluetooth audio device is connected!"));
            }
            mostCurrent._label1.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
            // Enabled after setText, on the label that now holds the spans, so that the words
            // respond to taps.
            _builder.EnableClickEvents(mostCurrent._label1.getObject());
        }
        // Disconnect clears the proxy, so the next button press binds a new one instead of
        // re-reading.
        if (_methodname.equals("onServiceDisconnected")) {
            _a2dpprofile.setObject(Common.Null);
            _builder.Append(BA.ObjectToCharSequence("No Bluetooth audio device is connected!"));
            mostCurrent._label1.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
            _builder.EnableClickEvents(mostCurrent._label1.getObject());
        }
        return true;
    }

    public static String _createshortcut() throws Exception {
        preferenceactivity.PreferenceManager _manager = new preferenceactivity.PreferenceManager();
        // Guarded by a stored flag, so the shortcut broadcast goes out once per install. The flag
        // is set only after the broadcast has been sent.
        if (!_manager.GetBoolean("bbsshortcutinstalled")) {
            Common.LogImpl("22097157", "SC", 0);
            IntentWrapper _shortcutintent = new IntentWrapper();
            _shortcutintent.Initialize("", "");
            _shortcutintent.SetComponent("com.welvato.bluetooth.battery.saver/.main");
            IntentWrapper _installintent = new IntentWrapper();
            _installintent.Initialize("", "");
            _installintent.PutExtra("android.intent.extra.shortcut.INTENT", _shortcutintent.getObject());
            _installintent.PutExtra("android.intent.extra.shortcut.NAME", "Bluetooth Battery Saver");
            CanvasWrapper.BitmapWrapper _icon = new CanvasWrapper.BitmapWrapper();
            // The asset icon is scaled by shortcutIcon to 48 dp square before it goes into the
            // intent.
            _icon.setObject((Bitmap) _adhelper.RunMethod("shortcutIcon",
                    new Object[]{Common.LoadBitmap(File.getDirAssets(), "icons.png").getObject()}));
            _installintent.PutExtra("android.intent.extra.shortcut.ICON", _icon.getObject());
            _installintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            Phone.SendBroadcastIntent(_installintent.getObject());
            _manager.SetBoolean("bbsshortcutinstalled", true);
        }
        return "";
    }

    public static String _showexit() throws Exception {
        // Modal dialog with yes, an empty cancel text and more-apps buttons. The result decides
        // what happens next.
        int _result = Common.Msgbox2(BA.ObjectToCharSequence(_exitmessage), BA.ObjectToCharSequence(_exittitle), _yestext, "",
                _moreapptext, (Bitmap) Common.Null, mostCurrent.activityBA);
        // Yes finishes the activity. The more-apps answer shows the interstitial or starts loading
        // one. Any other result does nothing.
        if (_result == DialogResponse.POSITIVE) {
            mostCurrent._activity.Finish();
        } else if (_result == DialogResponse.NEGATIVE) {
            try {
                if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded", (Object[]) Common.Null))) {
                    Common.LogImpl("2393224", "ShowAD", 0);
                    mostCurrent._interstitialad.RunMethod("show", (Object[]) Common.Null);
                } else {
                    Common.LogImpl("2393227", "LoadAD", 0);
                    if (Common.Not(BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoading", (Object[]) Common.Null)))) {
                        mostCurrent._interstitialad.RunMethod("loadAd", new Object[]{mostCurrent._adrequest.getObject()});
                    }
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("2393231", "No GP", 0);
            }
        }
        return "";
    }

    public static JavaObject _getcodecstatus(JavaObject _profile) throws Exception {
        JavaObject _status;
        try {
            // The no-argument form is tried first. The exception from a failed call is recorded
            // and logged before the next form is tried.
            _status = _profile.RunMethodJO("getCodecStatus", (Object[]) Common.Null);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("2786438", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            try {
                // some versions take a device argument
                _status = _profile.RunMethodJO("getCodecStatus", new Object[]{Common.Null});
            } catch (Exception e1) {
                processBA.setLastException(e1);
                Common.LogImpl("2786444", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                // When both forms fail, a wrapper of null is returned instead of throwing. Callers
                // check IsInitialized.
                _status = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Common.Null);
            }
        }
        return _status;
    }

    public static String _setcodecconfig(JavaObject _profile, JavaObject _config) throws Exception {
        try {
            // The single-argument form is tried first, then the form with a null device before the
            // config. If both fail, the change is only logged and the caller goes on.
            _profile.RunMethodJO("setCodecConfigPreference", new Object[]{_config.getObject()});
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("2851973", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            try {
                _profile.RunMethodJO("setCodecConfigPreference", new Object[]{Common.Null, _config.getObject()});
            } catch (Exception e1) {
                processBA.setLastException(e1);
                Common.LogImpl("2851979", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
        }
        return "";
    }

    /**
     * MyAdListener, created with the name UnifiedNativeAd, raises these three events. They only
     * log.
     */
    public static String _unifiednativead_adopened() throws Exception {
        Common.LogImpl("22752513", "UnifiedNativeAd_AdOpened", 0);
        return "";
    }

    public static String _unifiednativead_failedtoreceivead(String _error) throws Exception {
        Common.LogImpl("22686977", "UnifiedNativeAd_FailedToReceiveAd: " + _error, 0);
        return "";
    }

    public static String _unifiednativead_receivead() throws Exception {
        Common.LogImpl("22818049", "UnifiedNativeAd_ReceiveAd", 0);
        return "";
    }

    public static String _word_click(Object _word) throws Exception {
        Common.LogImpl("2983041", "You have clicked on word: " + Common.SmartStringFormatter("", _word), 0);
        // Battery Saving is the positive answer, Normal the negative and the cancel text the
        // neutral one. Cancel leaves the mode alone.
        int _r = Common.Msgbox2(BA.ObjectToCharSequence("Switch Bluetooth power mode to?"),
                BA.ObjectToCharSequence("Setting"), "Battery Saving", _canceltext, "Normal", (Bitmap) Common.Null,
                mostCurrent.activityBA);
        try {
            // Battery Saving: switch to mono unless already mono
            if (_r == DialogResponse.POSITIVE && _a2dpprofile != null && !_codecstatus.RunMethodJO("getCodecConfig", (Object[]) Common.Null)
                    .RunMethod("getChannelMode", (Object[]) Common.Null).equals(BluetoothCodecConfig.CHANNEL_MODE_MONO)) {
                // Both branches read the channel mode from the last stored _codecstatus. If that
                // status wraps null, the call throws and the catch below only logs it.
                JavaObject _btcc = new JavaObject();
                _btcc.InitializeStatic("android.bluetooth.BluetoothCodecConfig");
                JavaObject _newconfig = new JavaObject();
                // The config is SBC at the highest priority, 44.1 kHz, 16 bits, mono, with all
                // four codec-specific values 0.
                _newconfig.InitializeNewInstance("android.bluetooth.BluetoothCodecConfig",
                        new Object[]{_btcc.GetField("SOURCE_CODEC_TYPE_SBC"),
                        _btcc.GetField("CODEC_PRIORITY_HIGHEST"), _btcc.GetField("SAMPLE_RATE_44100"),
                        _btcc.GetField("BITS_PER_SAMPLE_16"), _btcc.GetField("CHANNEL_MODE_MONO"), 0L, 0L, 0L, 0L});
                _setcodecconfig(_a2dpprofile, _newconfig);
                // Reads the proxy again so the label shows the new mode.
                _inita2dp();
            }
            // Normal: switch back to stereo when currently mono
            if (_r == DialogResponse.NEGATIVE && _a2dpprofile != null && _codecstatus.RunMethodJO("getCodecConfig", (Object[]) Common.Null)
                    .RunMethod("getChannelMode", (Object[]) Common.Null).equals(BluetoothCodecConfig.CHANNEL_MODE_MONO)) {
                JavaObject _btcc = new JavaObject();
                _btcc.InitializeStatic("android.bluetooth.BluetoothCodecConfig");
                JavaObject _newconfig = new JavaObject();
                _newconfig.InitializeNewInstance("android.bluetooth.BluetoothCodecConfig",
                        new Object[]{_btcc.GetField("SOURCE_CODEC_TYPE_SBC"),
                        _btcc.GetField("CODEC_PRIORITY_HIGHEST"), _btcc.GetField("SAMPLE_RATE_44100"),
                        _btcc.GetField("BITS_PER_SAMPLE_16"), _btcc.GetField("CHANNEL_MODE_STEREO"), 0L, 0L, 0L, 0L});
                _setcodecconfig(_a2dpprofile, _newconfig);
                _inita2dp();
            }
        } catch (Exception e) {
            // Any reflection failure is recorded and logged, so a failed switch leaves the label
            // unchanged.
            processBA.setLastException(e);
            Common.LogImpl("2983076", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public void SetAdReLoad(InterstitialAd _ad, AdRequest _request) {
        // Replaces any earlier listener on the ad. A successful load raises adfinish_fire with 0
        // and a failure raises aderror_fire with the error code, both from the UI thread.
        _ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                BA.Log("onAdLoaded");
                main.processBA.raiseEventFromUI(this, "adfinish_fire", 0);
            }

            @Override
            public void onAdFailedToLoad(int error_code) {
                BA.Log("onAdFailedToLoad:" + error_code);
                main.processBA.raiseEventFromUI(this, "aderror_fire", error_code);
            }
        });
    }

    public void withAdListener(AdLoader.Builder builder) {
        // Native loader failures are only logged, with no retry.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int error_code) {
                BA.Log("onAdFailedToLoad2:" + error_code);
            }
        });
    }

    public Bitmap shortcutIcon(Bitmap _pic) {
        // The target is 48 dp in pixels, for example 144 px at density 3. A bitmap that is not
        // already that size on both sides is scaled with filtering, and a matching one is returned
        // as it is.
        int desired = (int) (getResources().getDisplayMetrics().density * 48.0F);
        if (_pic.getWidth() != desired || _pic.getHeight() != desired)
            return Bitmap.createScaledBitmap(_pic, desired, desired, true);
        return _pic;
    }

    public static class MyAdListener extends AdListener {
        String eventName;

        public MyAdListener(String eventName) {
            // The event prefix is lowercased with BA.cul, so UnifiedNativeAd gives events such as
            // unifiednativead_receivead.
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        @Override
        public void onAdClosed() {
            main.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adclosed", false, null);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The error code is passed as a string, which matches the String parameter of the
            // failedtoreceivead handlers.
            main.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_failedtoreceivead", false,
                    new Object[]{String.valueOf(errorCode)});
        }

        @Override
        public void onAdLeftApplication() {
            main.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adleftapplication", false, null);
        }

        @Override
        public void onAdOpened() {
            main.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_adopened", false, null);
        }

        @Override
        public void onAdLoaded() {
            main.processBA.raiseEventFromDifferentThread(null, null, 0, eventName + "_receivead", false, null);
        }
    }

    public static class ResumableSub_LoadUnifiedNativeAd extends BA.ResumableSub {
        String _adunitid = "";
        JavaObject _ctxt = null;
        Object _onunifiedadloadedlistener = null;
        JavaObject _listener = null;
        JavaObject _videooptions = null;
        String _methodname = "";
        Object[] _args = null;
        JavaObject _nativeunifiedad = null;
        JavaObject _nativeunifiedadview = null;
        PanelWrapper _pnativeadview = null;
        PanelWrapper _content = null;
        LabelWrapper _headlinelabel = null;
        LabelWrapper _bodylabel = null;
        LabelWrapper _calltoactionlabel = null;
        JavaObject _logo = null;
        PanelWrapper _logoview = null;
        PanelWrapper _mediapanel = null;
        JavaObject _vid = null;
        List _images = null;
        main parent;

        public ResumableSub_LoadUnifiedNativeAd(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State machine: 0 builds the loader and waits. 23 takes the event. 1 and 3 stop when
            // there are no arguments. 6 builds the text views. 7 to 11 add the icon. 12 to 21 add
            // the media. 22 binds the ad and shows it.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _adunitid = "ADMOB_NATIVE_UNIT_ID";
                        _ctxt = new JavaObject();
                        _ctxt.InitializeContext(main.processBA);
                        main.mostCurrent._adloaderbuilder = new JavaObject();
                        main.mostCurrent._adloaderbuilder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",
                                new Object[]{_ctxt.getObject(), _adunitid});
                        // The slash form is turned into the dotted interface name. Its callbacks
                        // become UnifiedAdLoaded events, which the WaitFor below picks up.
                        _onunifiedadloadedlistener = main.mostCurrent._adloaderbuilder.CreateEventFromUI(main.processBA,
                                "com/google/android/gms/ads/formats/UnifiedNativeAd.OnUnifiedNativeAdLoadedListener"
                                .replace("/", "."), "UnifiedAdLoaded", Common.Null);
                        main.mostCurrent._adloaderbuilder.RunMethod("forUnifiedNativeAd",
                                new Object[]{_onunifiedadloadedlistener});
                        _listener = new JavaObject();
                        // Built by name from the package, so that load results reach the
                        // unifiednativead handlers through MyAdListener.
                        _listener.InitializeNewInstance(B4AApplication.getPackageName() + ".main$MyAdListener",
                                new Object[]{"UnifiedNativeAd"});
                        main.mostCurrent._adloaderbuilder.RunMethod("withAdListener",
                                new Object[]{_listener.getObject()});
                        _videooptions = new JavaObject();
                        _videooptions.InitializeNewInstance("com.google.android.gms.ads.formats.NativeAdOptions.Builder",
                                (Object[]) Common.Null);
                        main.mostCurrent._adloaderbuilder.RunMethod("withNativeAdOptions",
                                new Object[]{_videooptions.RunMethodJO("setAdChoicesPlacement", new Object[]{2})
                                .RunMethodJO("build", (Object[]) Common.Null).getObject()});
                        main.mostCurrent._adloader = new JavaObject();
                        main.mostCurrent._adloader.setObject(main.mostCurrent._adloaderbuilder.RunMethod("build",
                                (Object[]) Common.Null));
                        main.mostCurrent._nativeadrequestbuilder = new JavaObject();
                        main.mostCurrent._nativeadrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder"
                                .replace("/", "."), (Object[]) Common.Null);
                        main.mostCurrent._adloader.RunMethod("loadAd",
                                new Object[]{main.mostCurrent._nativeadrequestbuilder.RunMethod("build", (Object[]) Common.Null)});
                        // Suspends until the first unifiedadloaded_event from this builder. Its
                        // arguments come back in result as method name and argument array, handled
                        // in state 23.
                        Common.WaitFor("unifiedadloaded_event", main.processBA, this,
                                main.mostCurrent._adloaderbuilder.getObject());
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 1;
                        _methodname = (String) result[0];
                        _args = (Object[]) result[1];
                        break;
                    case 1:
                        this.state = 6;
                        // An event without arguments ends this run without building any view.
                        if (_args == null) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        _nativeunifiedad = new JavaObject();
                        _nativeunifiedad.setObject(_args[0]);
                        _nativeunifiedadview = new JavaObject();
                        _nativeunifiedadview.InitializeNewInstance("com/google/android/gms/ads/formats/UnifiedNativeAdView"
                                .replace("/", "."), new Object[]{_ctxt.getObject()});
                        _pnativeadview = new PanelWrapper();
                        _pnativeadview.setObject((ViewGroup) _nativeunifiedadview.getObject());
                        _content = new PanelWrapper();
                        _content.Initialize(main.mostCurrent.activityBA, "");
                        // The content panel is the full width and 42 percent of the height plus 3
                        // dip. On a 1920 px tall activity at density 3 that is 806 + 9 = 815 px.
                        _pnativeadview.AddView(_content.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(42.0F, main.mostCurrent.activityBA) + Common.DipToCurrent(3));
                        _headlinelabel = new LabelWrapper();
                        _headlinelabel.Initialize(main.mostCurrent.activityBA, "");
                        _headlinelabel.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getHeadline",
                                (Object[]) Common.Null)));
                        _headlinelabel.setPadding(new int[]{0, 0, 0, 0});
                        _headlinelabel.setColor(Colors.White);
                        _headlinelabel.setTextColor(Colors.Black);
                        _headlinelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                        _headlinelabel.setTextSize(13.0F);
                        // The headline starts at 10 percent of the height from the left, after the
                        // logo square, and its width leaves room for the logo and the
                        // call-to-action square.
                        _content.AddView(_headlinelabel.getObject(),
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA), 0,
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA)
                                - Common.PerYToCurrent(20.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(5.0F, main.mostCurrent.activityBA));
                        _nativeunifiedadview.RunMethod("setHeadlineView", new Object[]{_headlinelabel.getObject()});
                        _bodylabel = new LabelWrapper();
                        _bodylabel.Initialize(main.mostCurrent.activityBA, "");
                        _bodylabel.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getBody",
                                (Object[]) Common.Null)));
                        _bodylabel.setPadding(new int[]{0, 0, 0, 0});
                        _bodylabel.setColor(Colors.White);
                        _bodylabel.setTextColor(Colors.Black);
                        _bodylabel.setTypeface(TypefaceWrapper.DEFAULT);
                        _bodylabel.setTextSize(11.0F);
                        _content.AddView(_bodylabel.getObject(),
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(5.0F, main.mostCurrent.activityBA),
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA)
                                - Common.PerYToCurrent(20.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(5.0F, main.mostCurrent.activityBA));
                        _nativeunifiedadview.RunMethod("setBodyView", new Object[]{_bodylabel.getObject()});
                        _calltoactionlabel = new LabelWrapper();
                        _calltoactionlabel.Initialize(main.mostCurrent.activityBA, "");
                        _calltoactionlabel.setText(BA.ObjectToCharSequence(_nativeunifiedad.RunMethod("getCallToAction",
                                (Object[]) Common.Null)));
                        _calltoactionlabel.setPadding(new int[]{0, 0, 0, 0});
                        _calltoactionlabel.setColor(Colors.Blue);
                        _calltoactionlabel.setTextColor(Colors.White);
                        _calltoactionlabel.setTypeface(TypefaceWrapper.DEFAULT);
                        _calltoactionlabel.setTextSize(12.0F);
                        _calltoactionlabel.setGravity(Gravity.CENTER);
                        // The call-to-action square is 10 percent of the height on each side,
                        // flush with the right edge.
                        _content.AddView(_calltoactionlabel.getObject(),
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA)
                                - Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA), 0,
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA));
                        _nativeunifiedadview.RunMethod("setCallToActionView", new Object[]{_calltoactionlabel.getObject()});
                        _logo = new JavaObject();
                        _logo.setObject(_nativeunifiedad.RunMethod("getIcon", (Object[]) Common.Null));
                        break;
                    case 7:
                        this.state = 12;
                        // An icon becomes the background of a panel registered as the icon view.
                        // Without one, a plain white square fills the spot and no icon view is
                        // registered.
                        if (_logo.IsInitialized()) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        _logoview = new PanelWrapper();
                        _logoview.Initialize(main.mostCurrent.activityBA, "");
                        _logoview.setBackground((Drawable) _logo.RunMethod("getDrawable", (Object[]) Common.Null));
                        _content.AddView(_logoview.getObject(), 0, 0,
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA));
                        // The panel drawn above is the registered icon view.
                        _nativeunifiedadview.RunMethod("setIconView", new Object[]{_logoview.getObject()});
                        break;
                    case 11:
                        this.state = 12;
                        _logoview = new PanelWrapper();
                        _logoview.Initialize(main.mostCurrent.activityBA, "");
                        _logoview.setColor(Colors.White);
                        _content.AddView(_logoview.getObject(), 0, 0,
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(10.0F, main.mostCurrent.activityBA));
                        break;
                    case 12:
                        this.state = 13;
                        _mediapanel = new PanelWrapper();
                        _mediapanel.Initialize(main.mostCurrent.activityBA, "");
                        // The media panel starts 12 percent of the height plus 3 dip down, below
                        // the text rows, and is 30 percent of the height tall.
                        _content.AddView(_mediapanel.getObject(), 0,
                                Common.PerYToCurrent(12.0F, main.mostCurrent.activityBA) + Common.DipToCurrent(3),
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(30.0F, main.mostCurrent.activityBA));
                        _vid = new JavaObject();
                        _vid.setObject(_nativeunifiedad.RunMethod("getVideoController", (Object[]) Common.Null));
                        break;
                    case 13:
                        this.state = 22;
                        // When the ad returned a video controller wrapper, a MediaView is
                        // registered as the media view. Otherwise the image list decides.
                        if (_vid.IsInitialized()) {
                            this.state = 15;
                        } else {
                            this.state = 17;
                        }
                        break;
                    case 15:
                        this.state = 22;
                        main.mostCurrent._googlemediaview = new JavaObject();
                        main.mostCurrent._googlemediaview.InitializeNewInstance("com/google/android/gms/ads/formats/MediaView"
                                .replace("/", "."), new Object[]{_ctxt.getObject()});
                        _mediapanel.setColor(Colors.White);
                        _mediapanel.AddView((View) main.mostCurrent._googlemediaview.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(30.0F, main.mostCurrent.activityBA));
                        _nativeunifiedadview.RunMethod("setMediaView", new Object[]{main.mostCurrent._googlemediaview.getObject()});
                        break;
                    case 17:
                        this.state = 18;
                        _images = new List();
                        _images.setObject((java.util.List) _nativeunifiedad.RunMethod("getImages", (Object[]) Common.Null));
                        break;
                    case 18:
                        this.state = 21;
                        // Only a non-empty image list adds a view. It is a MediaView registered as
                        // the image view, and with no images the media panel stays empty.
                        if (_images.IsInitialized() && _images.getSize() > 0) {
                            this.state = 20;
                        }
                        break;
                    case 20:
                        this.state = 21;
                        main.mostCurrent._googlemediaview = new JavaObject();
                        main.mostCurrent._googlemediaview.InitializeNewInstance("com/google/android/gms/ads/formats/MediaView"
                                .replace("/", "."), new Object[]{_ctxt.getObject()});
                        _mediapanel.setColor(Colors.White);
                        _mediapanel.AddView((View) main.mostCurrent._googlemediaview.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(30.0F, main.mostCurrent.activityBA));
                        _nativeunifiedadview.RunMethod("setImageView", new Object[]{main.mostCurrent._googlemediaview.getObject()});
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = -1;
                        // The ad is bound only after every asset view has been registered. The
                        // whole view, 44 percent of the height plus 3 dip tall, is then added at
                        // the top of the activity.
                        _nativeunifiedadview.RunMethod("setNativeAd", new Object[]{_nativeunifiedad.getObject()});
                        _pnativeadview.setColor(Colors.Black);
                        main.mostCurrent._activity.AddView(_pnativeadview.getObject(), 0, 0,
                                Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA),
                                Common.PerYToCurrent(44.0F, main.mostCurrent.activityBA) + Common.DipToCurrent(3));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
        ConsentManager _consent = null;
        boolean _success = false;
        boolean _userprefersadfreeoption = false;
        main parent;

        public ResumableSub_ConsentStateAvailable(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // State machine: a consent form appears only for unknown consent in the EEA or at an
            // unknown location. After the form, or without it, ads are set up again when that
            // location holds and consent is non-personalized or unknown.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _consent = main.mostCurrent._starter._consentmanager;
                        Common.LogImpl("22228226", "ConsentStateAvailable:" + _consent.getConsentState(), 0);
                        break;
                    case 1:
                        this.state = 10;
                        if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)
                                && _consent.getIsRequestLocationInEeaOrUnknown()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _consent.ShowConsentForm(main.processBA,
                                "https://privacy.example/privacy-policy", true, true, false);
                        // Suspends until consent_formresult. Its two flags come back in state 20.
                        Common.WaitFor("consent_formresult", main.processBA, this, null);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 4;
                        _success = (Boolean) result[0];
                        _userprefersadfreeoption = (Boolean) result[1];
                        break;
                    case 4:
                        this.state = 9;
                        if (_success) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        Common.LogImpl("22228233",
                                "Consent form result: " + Common.SmartStringFormatter("", _consent.getConsentState())
                                + ", AdFree: " + Common.SmartStringFormatter("", _userprefersadfreeoption), 0);
                        break;
                    case 8:
                        this.state = 9;
                        Common.LogImpl("22228235",
                                "Error: " + Common.SmartStringFormatter("",
                                Common.LastException(main.mostCurrent.activityBA).getObject()), 0);
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 19;
                        // Outside the EEA nothing more happens, and ads keep the setup from
                        // activity_create.
                        if (_consent.getIsRequestLocationInEeaOrUnknown()) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 18;
                        if (_consent.getConsentState().equals(_consent.STATE_NON_PERSONALIZED)) {
                            this.state = 15;
                        } else if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN)) {
                            this.state = 17;
                        }
                        break;
                    case 15:
                        this.state = 18;
                        // The reinit rebuilds the interstitial and its request, so the current
                        // consent extras are applied.
                        main._initads();
                        break;
                    case 17:
                        this.state = 18;
                        main._initads();
                        break;
                    case 18:
                        this.state = 19;
                        break;
                    case 19:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly, so a posted resume does not keep a destroyed activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = main.mostCurrent;
            // The resume is dropped when the instance that posted it is no longer current, for
            // example after another pause or a new instance.
            if (mc == null || mc != activity.get())
                return;
            main.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // Checked again after logging, so activity_resume is raised only for the still-current
            // instance.
            if (mc != main.mostCurrent)
                return;
            main.processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. False with Back finishes the activity and
            // still reports the key as handled. False with any other key returns false, so the
            // default handling runs.
            Boolean res = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                main.this.finish();
                return true;
            }
            return false;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is the event sender, and the event name already carries the
            // lowercased item name.
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Runs only until afterFirstLayout is set and only while an instance is current. A
            // paused activity stops the polling.
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // Polls every 5 ms until the root layout has a nonzero width.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The root layout's params are pinned to the measured size before the create
                    // handlers add views to it.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
