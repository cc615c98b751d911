/*
 * Robolectric tests for the ad classes: the interstitial manager, the native ad loader and
 * renderer, and the native banner loader. Each test drives the class by calling its callbacks
 * directly with objects built in the test, then checks what the class leaves behind: whether the
 * pending action ran, what was logged, and which views were inflated and filled. The logged helper
 * counts matching lines in Robolectric's shared log, and the tests compare counts before and after
 * a step because earlier lines stay in the log.
 */
package app.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import brivizo.refaceapp.faceswap.videofacechanger.facechangetovideo.addfacetovideo.R;

import com.facebook.ads.NativeAdLayout;

import d.d.b.a.a.z.a_2;
import d.d.b.a.h.a.w30;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new test-class instance for each test, so every test gets its own fresh
     * activity.
     */
    Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Counts every log line so far whose message contains text, so a step's effect shows as a rise
     * in the count.
     */
    long logged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void interstitialRunsActionAtOnceOrAfterDismissal() {
        InterstitialAdManager manager = new InterstitialAdManager(activity);
        int[] runs = {0};
        // With nothing loaded yet, show must run the action straight away; runs counts calls
        // through a one-element array because the lambda cannot change a local int.
        manager.show(() -> runs[0]++);
        assertEquals(1, runs[0]);

        // The count is taken after the callback so that only requests made by the next show are
        // measured.
        new InterstitialLoadCallback(manager).b(new a_2());
        long requests = logged("Interstitial ad requested");
        // The action checks interstitialAd is already null when it runs, so the manager gives up
        // its ad before handing control back.
        manager.show(() -> {
            assertNull(manager.interstitialAd);
            runs[0]++;
        });
        assertEquals(2, runs[0]);
        // Exactly one new request is logged by that show, and the action has run synchronously by
        // the time show returns.
        assertEquals(requests + 1, logged("Interstitial ad requested"));
    }

    @Test
    public void interstitialThatFailsToShowStillRunsAction() {
        InterstitialAdManager manager = new InterstitialAdManager(activity);
        // The overriding d passes callback.b a d.d.b.a.a.a_2 carrying 0, the failure message and
        // the ads domain, so the show path ends in its failure branch.
        new InterstitialLoadCallback(manager).b(new a_2() {
            @Override
            public void d(Activity shownOn) {
                callback.b(new d.d.b.a.a.a_2(0, "Ad failed to show", "com.google.android.gms.ads"));
            }
        });
        int[] runs = {0};
        manager.show(() -> runs[0]++);
        // Even on that path the action runs exactly once and the manager is left with no ad.
        assertEquals(1, runs[0]);
        assertNull(manager.interstitialAd);
    }

    @Test
    public void nativeAdIsBoundReplacingThePreviousOne() {
        FrameLayout container = new FrameLayout(activity);
        NativeAdLoader loader = new NativeAdLoader(activity, container);
        // Building the loader makes one load attempt, and in this environment it ends in exactly
        // one log line with that domain and code.
        assertEquals(1, logged("admob Failed to load native ad with error domain: com.google.android.gms.ads, code: 3"));

        NativeAdRenderer renderer = new NativeAdRenderer(loader);
        w30 first = new w30();
        first.headline = "First";
        first.body = "Body";
        // first has a body, but second sets only a headline, which the view assertions below
        // depend on.
        renderer.a(first);
        w30 second = new w30();
        second.headline = "Second";
        renderer.a(second);

        // Binding second must destroy first and keep second alive, with only one child left in the
        // container.
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
        assertEquals(1, container.getChildCount());
        View view = container.getChildAt(0);
        assertEquals("Second", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        // second set no body, so the body view is INVISIBLE; the icon view is GONE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.ad_app_icon).getVisibility());
    }

    @Test
    public void bannerBindsItsTextWhenLoaded() {
        NativeAdLayout container = new NativeAdLayout(activity);
        NativeBannerAdLoader loader = new NativeBannerAdLoader(activity, container);
        loader.nativeBannerAd.advertiserName = "Title";
        loader.nativeBannerAd.socialContext = "Social";
        // The fields are set before onAdLoaded is called by hand, since the listener reads them
        // when it binds.
        loader.adListener.onAdLoaded(loader.nativeBannerAd);

        assertEquals("Title", ((TextView) loader.adLayout.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Social", ((TextView) loader.adLayout.findViewById(R.id.native_ad_social_context)).getText().toString());
        // No call-to-action text was set, so that view stays INVISIBLE, and the inflated adLayout
        // is the container's first child.
        assertEquals(View.INVISIBLE, loader.adLayout.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertSame(loader.adLayout, container.getChildAt(0));
    }
}
