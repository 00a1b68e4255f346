/*
 * Tests MainActivity under Robolectric. The launch helpers drive the activity through its whole
 * lifecycle, optionally setting its ad unit fields first. Each test then checks what the activity
 * set up: the web view's recorded settings and loads, the loading dialogs that the WebViewClient
 * shows, outside-link intents, and the ad containers. The ad classes used here show placeholder
 * views instead of real ads, so assertions on ads read the placeholders' text.
 */
package bm.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * buildActivity creates the instance without running onCreate, so the two ad unit fields set
     * here are already in place when setup() runs create, start, resume and visible. Empty strings
     * turn the ads off: the last two tests show that "" leaves the banner container GONE and
     * myInterstitial null.
     */
    private static MainActivity launch(String banner, String interstitial) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().ADMOB_BANNER = banner;
        controller.get().ADMOB_INTERSTITIAL = interstitial;
        return controller.setup().get();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return (WebView) activity.findViewById(R.id.webView1);
    }

    private static WebViewClient client(MainActivity activity) {
        // The shadow keeps the client that MainActivity installed, so tests can call its callbacks
        // directly instead of loading real pages.
        return shadowOf(webView(activity)).getWebViewClient();
    }

    @Test
    public void launchLoadsTheSiteWithItsSettings() {
        MainActivity activity = launch();
        WebView browser = webView(activity);
        ShadowWebView shadow = shadowOf(browser);
        WebSettings settings = browser.getSettings();

        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.WEBSITE_URL, shadow.getLastLoadedUrl());
        assertTrue(shadow.wasClearCacheCalled());
        assertTrue(settings.getLoadsImagesAutomatically());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getDatabaseEnabled());
        assertEquals(View.SCROLLBARS_INSIDE_OVERLAY, browser.getScrollBarStyle());
    }

    @Test
    public void loadingDialogShowsWhilePagesLoad() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView browser = webView(activity);
        WebViewClient client = client(activity);

        // No page really loads under Robolectric, so the tests drive the loading dialog by calling
        // onPageStarted and onPageFinished themselves.
        client.onPageStarted(browser, "http://webview-site.example/app/", null);
        ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Loading...", shadowOf(first).getMessage().toString());
        assertFalse(shadowOf(first).isCancelable());

        // A second start before any finish, as in a redirect, must dismiss the first dialog and
        // show a new one, so only one dialog is ever visible.
        client.onPageStarted(browser, "http://webview-site.example/app/redirected", null);
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        client.onPageFinished(browser, "http://webview-site.example/app/redirected");
        assertFalse(second.isShowing());

        // This start leaves a dialog showing on purpose, to check that destroying the activity
        // dismisses it.
        client.onPageStarted(browser, "http://webview-site.example/app/", null);
        Dialog loading = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void linksWithThePrefixOpenOutside() {
        MainActivity activity = launch();
        WebView browser = webView(activity);
        WebViewClient client = client(activity);
        String outside = "http://www.openinbrowser.com/page";

        // true means the client handled the URL itself by starting a VIEW intent, so the WebView
        // does not load it.
        assertTrue(client.shouldOverrideUrlLoading(browser, outside));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(outside, started.getDataString());

        // The prefix must begin the URL. Here it appears only later in the URL, so the client
        // returns false, the page stays in the WebView and no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(browser, "http://other.example/www.openinbrowser.com"));
        // getNextStartedActivity removes each intent it returns, so null here shows that the
        // second call started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerAdShowsInTheBottomContainer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.admob_home_btm);

        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertSame(AdSize.SMART_BANNER, banner.getAdSize());
        // The label says "test ad" because the banner's request carries at least one test device.
        assertEquals("Banner test ad: " + activity.ADMOB_BANNER,
                ((TextView) banner.getChildAt(0)).getText().toString());

        // A second call adds another AdView next to the first instead of replacing it. Destroy
        // must then reach both, which shows up as both views losing their placeholder child.
        activity.displayAdmobBanner("another-unit");
        assertEquals(2, container.getChildCount());
        AdView another = (AdView) container.getChildAt(1);
        controller.pause().stop().destroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(0, another.getChildCount());

        LinearLayout empty = (LinearLayout) launch("", "").findViewById(R.id.admob_home_btm);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        MainActivity activity = launch();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

        // loadAd only posts its completion to the main looper. The lifecycle steps run by setup()
        // let that post run, so the ad is already loaded and onAdLoaded has shown it.
        assertTrue(activity.myInterstitial.isLoaded());
        // Child 0 of the content view is the activity's own layout, and child 1 is the
        // interstitial placeholder added over it. The label lacks "test", so this request had no
        // test device.
        assertEquals("Interstitial ad: " + activity.ADMOB_INTERSTITIAL,
                ((TextView) content.getChildAt(1)).getText().toString());

        assertNull(launch("", "").myInterstitial);
    }
}
