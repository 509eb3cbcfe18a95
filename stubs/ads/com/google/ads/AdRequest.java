package com.google.ads;

/**
 * Stand-in for the legacy ads SDK's AdRequest: an empty request that AdView.loadAd takes.
 */
public class AdRequest {
}
