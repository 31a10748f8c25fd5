// Stand-in for the ad SDK's AdView: no ad service is reached. It shows a plain banner-sized
// placeholder that reads "Ad" once a request is loaded.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	/**
	 * The ad unit id is ignored here.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinHeight((int) (adSize.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
	}

	/**
	 * The request is ignored; the SDK sends it.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
