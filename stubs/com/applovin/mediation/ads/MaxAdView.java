// Stand-in for the AppLovin SDK's banner view, which can't be had here (see README): an empty view
// that never has an ad to show.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
