package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the ad consent library. There is no consent server here, so the location is
 * unknown (EEA or unknown is true) and the state starts UNKNOWN. The form is a plain dialog with
 * the choices that it is offered.
 */
public class ConsentManager {
    public static final String STATE_UNKNOWN = "UNKNOWN";
    public static final String STATE_PERSONALIZED = "PERSONALIZED";
    public static final String STATE_NON_PERSONALIZED = "NON_PERSONALIZED";
    private BA ba;
    private String eventName;
    private String state = STATE_UNKNOWN;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Answers eventName_infoupdated(success) on the main thread. */
    public void RequestInfoUpdate() {
        ba.raiseEventFromUI(this, eventName + "_infoupdated", true);
    }

    public boolean getIsRequestLocationInEeaOrUnknown() {
        return true;
    }

    public String getConsentState() {
        return state;
    }

    /** A choice raises eventName_formresult(success, prefersAdFree) on formBA. */
    public void ShowConsentForm(BA formBA, String privacyUrl, boolean personalized, boolean nonPersonalized,
            boolean adFree) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            state = which == DialogInterface.BUTTON_POSITIVE ? STATE_PERSONALIZED
                    : which == DialogInterface.BUTTON_NEGATIVE ? STATE_NON_PERSONALIZED : state;
            formBA.raiseEvent2(this, true, eventName + "_formresult", false, true,
                    which == DialogInterface.BUTTON_NEUTRAL);
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(formBA.currentContext()).setCancelable(false)
                .setTitle("Ads and your data").setMessage("Privacy policy: " + privacyUrl);
        if (personalized) {
            builder.setPositiveButton("Personalized ads", listener);
        }
        if (nonPersonalized) {
            builder.setNegativeButton("Non-personalized ads", listener);
        }
        if (adFree) {
            builder.setNeutralButton("Ad-free", listener);
        }
        builder.show();
    }
}
