/*
 * Checks how the consent answer shapes the ad requests, and how each kind of native ad fills the
 * screen. The consent dialog opens during start, so its answer is registered first. The log counts
 * and the npa value in the AdMobAdapter network extras of the banner and native requests then show
 * which choice took effect. The native tests queue ads in AdLoader.served, or set
 * com.facebook.ads.NativeAd.served, and then call main's loaders and inspect the views those fill.
 */
package com.welvato.bluetooth.battery.saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Collections;

import anywheresoftware.b4a.objects.TextViewWrapper;

import org.junit.Test;

/** Consent and the native ads. */
public class ConsentAndNativeAdsTest extends AppTest {
    /**
     * The one image used wherever an ad needs an icon or a picture; its drawable lets a test find
     * it on a view again.
     */
    private static final NativeAd.Image RED = new NativeAd.Image(new ColorDrawable(Color.RED));

    private static String npa(Object request) {
        android.os.Bundle extras = ((AdRequest) request).getNetworkExtrasBundle(AdMobAdapter.class);
        // With no AdMob extras bundle, the request carries no npa value and the result is null.
        return extras == null ? null : extras.getString("npa");
    }

    private static String nativeNpa() throws Exception {
        // The native request builder is rebuilt first, so the built request reflects the consent
        // in force now.
        main._loadadloader(false, false);
        return npa(((AdRequest.Builder) main.mostCurrent._nativeadrequestbuilder.getObject()).build());
    }

    private static String text(TextViewWrapper<?> wrapper) {
        return wrapper.getObject().getText().toString();
    }

    private static UnifiedNativeAdView unifiedAdView() {
        ViewGroup layout = main.mostCurrent.layout;
        View top = layout.getChildAt(layout.getChildCount() - 1);
        return top instanceof UnifiedNativeAdView ? (UnifiedNativeAdView) top : null;
    }

    @Test
    public void nonPersonalizedConsentRebuildsTheRequestsWithNpa() throws Exception {
        // NEGATIVE is the non-personalized answer.
        answer(DialogInterface.BUTTON_NEGATIVE);
        start();
        assertEquals(1, logged("Consent form result: NON_PERSONALIZED, AdFree: false"));
        // With non-personalized consent InitAD is logged twice, against once with personalized, so
        // the requests are built again after that answer.
        assertEquals(2, logged("InitAD"));
        assertEquals("1", npa(main.mostCurrent._adrequest.getObject()));
        assertEquals("1", nativeNpa());
    }

    @Test
    public void personalizedConsentAddsNoNpa() throws Exception {
        answer(DialogInterface.BUTTON_POSITIVE);
        start();
        assertEquals(1, logged("Consent form result: PERSONALIZED, AdFree: false"));
        assertEquals(1, logged("InitAD"));
        assertNull(nativeNpa());
        // The banner request is built again so that the check reads one made after the consent
        // answer.
        main._buildadrequest();
        assertNull(npa(main.mostCurrent._adrequest.getObject()));
    }

    @Test
    public void servedUnifiedAdShowsAtTheTop() {
        // The ad is queued before start so that the native load during start serves it; it has no
        // icon and one image.
        AdLoader.served.add(new UnifiedNativeAd("Headline", "Body", "Install", null, Collections.singletonList(RED), false));
        start();
        UnifiedNativeAdView view = unifiedAdView();
        assertEquals(0, view.getTop());
        // The height is 470 times 0.44, truncated, plus 3: 206.8 becomes 206, and 206 plus 3 gives
        // 209.
        assertEquals((int) (470 * 0.44) + 3, view.getHeight());
        assertEquals("Headline", ((TextView) view.getHeadlineView()).getText().toString());
        assertEquals("Body", ((TextView) view.getBodyView()).getText().toString());
        assertEquals("Install", ((TextView) view.getCallToActionView()).getText().toString());
        ViewGroup content = (ViewGroup) view.getChildAt(0);
        // The fourth child of the content group has a white background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(3).getBackground()).getColor());
        assertTrue(view.getImageView() instanceof MediaView);
    }

    @Test
    public void adLoaderBindsAppInstallAndContentAds() throws Exception {
        start();
        AdLoader.served.add(new NativeAppInstallAd("App", "Get it", "Install", RED, Collections.singletonList(RED), false));
        // Unlike the false, false call used for the npa checks, this call loads and binds the
        // queued ad into main's own title, action and icon views.
        main._loadadloader(true, true);
        // Idling lets the loaded ad reach its callback before the views are read.
        idle();
        assertEquals("App", text(main.mostCurrent._nativeadtitle));
        assertEquals("Install", text(main.mostCurrent._nativeadcalltoaction));
        assertTrue(main.mostCurrent._nativeadicon.getObject().getDrawable() instanceof ColorDrawable);
        assertEquals(View.VISIBLE, main.mostCurrent._panel2.getObject().getVisibility());
        AdLoader.served.add(new NativeContentAd("News", "Read on", "Open", "Paper", null, Collections.singletonList(RED)));
        main._loadadloader(true, true);
        idle();
        assertEquals("News", text(main.mostCurrent._nativeadtitle));
        assertEquals("Paper", text(main.mostCurrent._nativeadsocialcontext));
        // The content ad has null where the install ad had RED, and the icon view ends up not
        // visible.
        assertTrue(main.mostCurrent._nativeadicon.getObject().getVisibility() != View.VISIBLE);
    }

    @Test
    public void audienceNetworkAdIsBoundAndItsErrorFallsBack() throws Exception {
        start();
        // The four strings end up as the title, the body, the action and the social context.
        com.facebook.ads.NativeAd.served = new String[] {"Advertiser", "Body", "Install", "Friends"};
        main._loadfbnativead();
        // Binding moves panel3 into a NativeAdLayout.
        assertTrue(main.mostCurrent._panel3.getObject().getParent() instanceof NativeAdLayout);
        assertEquals("Advertiser", text(main.mostCurrent._nativeadtitle));
        assertEquals("Friends", text(main.mostCurrent._nativeadsocialcontext));
        assertEquals(View.VISIBLE, main.mostCurrent._panel1.getObject().getVisibility());
        assertEquals(View.VISIBLE, main.mostCurrent._panel2.getObject().getVisibility());
        Object before = unifiedAdView();
        AdLoader.served.add(new UnifiedNativeAd("Fallback", "Body", "Go", RED, Collections.emptyList(), true));
        // This second load ends with the queued AdLoader ad: a new unified view replaces the one
        // before, and it shows the fallback headline.
        main._loadfbnativead();
        idle();
        assertNotSame(before, unifiedAdView());
        assertEquals("Fallback", ((TextView) unifiedAdView().getHeadlineView()).getText().toString());
        View icon = unifiedAdView().getIconView();
        // With an empty image list, the icon view sits in the first child of the unified view and
        // shows RED as its background.
        assertSame(unifiedAdView().getChildAt(0), icon.getParent());
        assertSame(RED.getDrawable(), icon.getBackground());
    }
}
