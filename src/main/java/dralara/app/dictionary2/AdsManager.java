/*
 * Static helpers with no instance state of their own: one interstitial is kept across all
 * activities, and the tap counter is MainActivity.ad_count, so every showONLY call from any screen
 * moves the same count.
 */
package dralara.app.dictionary2;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows the banner under the screen's content and an interstitial on every AD_EVERY-th tap.
 */
public class AdsManager {
    private static final String BANNER_UNIT_ID = "dictionary_banner";
    private static final String INTERSTITIAL_UNIT_ID = "dictionary_interstitial";
    private static final int AD_EVERY = 3;
    private static MaxInterstitialAd interstitial;

    public static MaxAdView showBanner(Activity activity) {
        MaxAdView adView = new MaxAdView(BANNER_UNIT_ID, activity);
        ((ViewGroup) activity.findViewById(R.id.banner)).addView(adView);
        adView.loadAd();
        return adView;
    }

    public static void showONLY(Activity activity) {
        // Created and loaded on the first call only; with ad_count at 2 the next call makes it 3,
        // 3 % 3 is 0 and the ad shows if loaded, else the turn passes until 6.
        if (interstitial == null) {
            interstitial = new MaxInterstitialAd(INTERSTITIAL_UNIT_ID, activity);
            interstitial.loadAd();
        }
        MainActivity.ad_count++;
        if (MainActivity.ad_count % AD_EVERY == 0 && interstitial.isReady()) {
            interstitial.showAd();
            interstitial.loadAd();
        }
    }

    public static void showNext(Activity activity, Intent intent) {
        showONLY(activity);
        activity.startActivity(intent);
    }
}
