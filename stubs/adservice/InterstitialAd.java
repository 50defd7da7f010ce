// Stand-in for the ad service behind BaseActivity (an interstitial that is set up, loaded and
// shown). It fetches and shows no ad.
package adservice;

import android.app.Activity;

public class InterstitialAd {
    public InterstitialAd(Activity activity) {
    }

    public void load() {
    }

    public void show() {
    }
}
