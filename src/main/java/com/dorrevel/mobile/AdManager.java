/*
 * Keeps one banner ad view, and the layout that currently holds it, in static fields so the
 * activity can build the banner once and move it between layouts. initAdManager must run before
 * addtoParent, which reads adviewLayout. setAdview records the default host that addtoParent falls
 * back to.
 */
package com.dorrevel.mobile;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdManager {
	private static AdManager _instance;
	public static AdView adviewLayout;
	public static LinearLayout parentview;
	public static LinearLayout mainmenuad;
	
	
	public static synchronized AdManager getInstance() {
		if (_instance == null) {
			_instance = new AdManager();
		}
		return _instance;
	}
	private AdManager() {
		
	}
	
	/**
	 * Builds the banner with the given size and ID and starts an ad request at once, replacing any
	 * earlier banner.
	 */
	public static void initAdManager(Activity act,AdSize adSize,String media) {
		adviewLayout = new AdView(act, adSize, media);
		AdRequest adRequest = new AdRequest();
		adviewLayout.loadAd(adRequest);
	}
	
	
    /**
     * Does nothing until setAdview has recorded a host, or when parent is null; otherwise it
     * empties the old host, moves the banner into parent and makes parent the new host.
     */
    public static void addtoParent(LinearLayout parent) {
        if (parentview == null) {
            parentview = mainmenuad;
        }
        if (parentview == null || parent == null) {
            return;
        }
        parentview.removeAllViews();

        // Detach the ad view from whatever layout currently holds it
        parentview = (LinearLayout) adviewLayout.getParent();
        if (parentview != null) {
            parentview.removeAllViews();
        }
        parent.addView(adviewLayout);

        parentview = parent;
    }

    public static void setAdview(LinearLayout adview) {
        parentview = adview;
        mainmenuad = parentview;
    }
}
