/*
 * Hosts one WebView that loads WEBSITE_URL and places AdMob ads around it. onCreate sets MyBrowser
 * as the client and configures and loads the page through open. It then adds a bottom banner if
 * ADMOB_BANNER is non-empty, and requests an interstitial that is shown as soon as it loads. Every
 * banner created is kept in banners, so the lifecycle callbacks can pause, resume and destroy it.
 * pDialog is shared between MyBrowser's page callbacks and onDestroy.
 */
package bm.webview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity {

    /**
     * Assigned in onCreate before open is called, because open configures and loads through this
     * field.
     */
    private WebView browser;

    /**
     * Stays null when ADMOB_INTERSTITIAL is empty; it is only created and used within that branch
     * of onCreate and its listener.
     */
    InterstitialAd myInterstitial;
    /**
     * Replaced at each onPageStarted and null until the first page starts, which is why onDestroy
     * checks it for null.
     */
    ProgressDialog pDialog;
    /**
     * Holds each AdView made by displayAdmobBanner, so onPause, onResume and onDestroy can pass
     * the lifecycle calls on to every banner.
     */
    private final List<AdView> banners = new ArrayList<AdView>();

    /**
     * An empty string skips the banner, and the container keeps the visibility the layout gives
     * it.
     */
    public String ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public String ADMOB_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";

    public String WEBSITE_URL = "http://webview-site.example/app/";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be set before open runs, since open reads the field.
        browser = (WebView) findViewById(R.id.webView1);

        //force webview to open in webview

        browser.setWebViewClient(new MyBrowser());

        //open webview
        open(browser);

        final LinearLayout admobBottomWrap = (LinearLayout) findViewById(R.id.admob_home_btm);

        if (!ADMOB_BANNER.isEmpty()) {

            // The container is made visible only when a banner is actually going to be added to
            // it.
            admobBottomWrap.setVisibility(View.VISIBLE);
            displayAdmobBanner(ADMOB_BANNER);
        }

        if (!ADMOB_INTERSTITIAL.isEmpty()) {

            myInterstitial = new InterstitialAd(this);
            myInterstitial.setAdUnitId(ADMOB_INTERSTITIAL);
            AdRequest adRequest = new AdRequest.Builder().build();
            myInterstitial.loadAd(adRequest);
            // Shows the interstitial the moment loading completes, with no further user action.
            myInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });

        }



    }

    @Override
    protected void onPause() {
        // Pausing happens before the superclass call and resuming after it, so the two stay
        // symmetric.
        for (AdView banner : banners) banner.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AdView banner : banners) banner.resume();
    }

    @Override
    protected void onDestroy() {
        // Destroys every banner and dismisses any visible dialog so no window outlives the
        // activity.
        for (AdView banner : banners) banner.destroy();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Checked because show is only meaningful once an ad has loaded.
     */
    private void displayInterstitial() {
        if (myInterstitial.isLoaded())
            myInterstitial.show();
    }


    /**
     * Each call appends a new smart-size AdView to the bottom container, so calling it twice gives
     * two banners.
     */
    public void displayAdmobBanner(String admob_id) {



        final LinearLayout admobBottomWrap = (LinearLayout) findViewById(R.id.admob_home_btm);



        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(admob_id);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR); //test on emulator

        admobBottomWrap.addView(adView);
        // Registered before loadAd, so lifecycle calls reach it even while its first request is
        // pending.
        banners.add(adView);


        adView.loadAd(adRequestBuilder.build());


    }

    public void open(View v) {


        // Passing true also clears disk-cached files, so each open fetches the site afresh.
        browser.clearCache(true);
        browser.getSettings().setLoadsImagesAutomatically(true);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setDomStorageEnabled(true);
        browser.getSettings().setDatabaseEnabled(true);

        // Only below KitKat is a database path set, built from the package name, e.g.
        // /data/data/<package>/databases/.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) browser.getSettings().setDatabasePath("/data/data/" + browser.getContext().getPackageName() + "/databases/");

        browser.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        browser.loadUrl(WEBSITE_URL);



    }

    /**
     * Keeps navigation inside the WebView and shows a blocking progress dialog from each page
     * start until that page finishes.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // a redirect starts another page before the previous one finished
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            pDialog = new ProgressDialog(MainActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(true);
            // Back cannot cancel it, so only onPageFinished, a new page start or onDestroy closes
            // it.
            pDialog.setCancelable(false);
            pDialog.show();

        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs with this prefix go to an external app through ACTION_VIEW; all others,
            // including null, load in the WebView.
            if (url != null && url.startsWith("http://www.openinbrowser.com")) {
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true; //Indicates WebView to NOT load the url;
            } else {
                return false; //Allow WebView to load url
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the current dialog, since any earlier one was already dismissed when the next
            // page started.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }


}
