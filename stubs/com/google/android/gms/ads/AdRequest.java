// Stand-in for the AdMob ad request (ads are a service that is not rebuilt here): a request built
// with a test device, which the stand-in AdView only keeps.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
