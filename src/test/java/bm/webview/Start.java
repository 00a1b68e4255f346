/*
 * Launches MainActivity and prints one line each for the action bar title and visibility, the URL
 * webView1 last loaded, and the bottom container's visibility and child count. It then prints each
 * banner placeholder and each view laid over the page.
 */
package bm.webview;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches MainActivity under Robolectric and prints what it shows.
 * Run with `mvn -q test -Dtest=Start`; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launchMainActivity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.admob_home_btm);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);

        System.out.println("Action bar: \"" + activity.getSupportActionBar().getTitle() + "\", "
                + (activity.getSupportActionBar().isShowing() ? "showing" : "hidden"));
        System.out.println("webView1 loads " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        System.out.println("Bottom container " + (bottom.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", holding " + bottom.getChildCount() + " AdView(s)");
        for (int i = 0; i < bottom.getChildCount(); i++) {
            // Each AdView's first child is taken as the placeholder TextView that loadAd adds.
            System.out.println("  " + ((TextView) ((AdView) bottom.getChildAt(i)).getChildAt(0)).getText());
        }
        // Starts at 1 because child 0 of the content view is the activity's own layout. Any later
        // child, such as the interstitial placeholder, was added over the page.
        for (int i = 1; i < content.getChildCount(); i++) {
            System.out.println("Over the page: " + ((TextView) content.getChildAt(i)).getText());
        }
    }
}
