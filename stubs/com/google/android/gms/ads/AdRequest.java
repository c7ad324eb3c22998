// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest (not served by any registry
// reachable here). Carries nothing: the stand-in ads reach no network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
