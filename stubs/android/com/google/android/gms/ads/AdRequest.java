// Stand-in for the ad service's request (no ad network here): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The answer every load gets here: there is no ad to fill the slot. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
