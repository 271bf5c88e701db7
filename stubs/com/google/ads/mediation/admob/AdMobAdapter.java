// Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (not served): only named as a class.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
