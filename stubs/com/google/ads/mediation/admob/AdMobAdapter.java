package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads' own network adapter: the key of its request extras. */
public class AdMobAdapter {
}
