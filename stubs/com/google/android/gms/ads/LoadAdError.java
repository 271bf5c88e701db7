// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served): ads never load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * No such constant in the SDK's LoadAdError.
     */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No ad config.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
