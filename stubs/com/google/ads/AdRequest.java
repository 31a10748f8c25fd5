// Stand-in for the ad SDK's AdRequest: an empty request that AdView.loadAd takes.
package com.google.ads;

/**
 * Empty in this stub; the SDK's AdRequest carries request options.
 */
public class AdRequest {
}
