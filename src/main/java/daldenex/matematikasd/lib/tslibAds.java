package daldenex.matematikasd.lib;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class tslibAds {
    /**
     * Loads a banner (with the test device) into the view when ads are shown, else hides it.
     */
    public static void showAdmobAds(AdView adView, boolean showAds, String devicesTest) {
        if (showAds) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(devicesTest).build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
