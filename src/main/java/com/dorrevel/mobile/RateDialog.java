/*
 * Asks the user to rate the app, wiring the two buttons of its layout to inner click listeners
 * that share the outer dialog's context and close it.
 */
package com.dorrevel.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shows the rate layout. Rate opens this app's market page, then dismisses; Later only dismisses.
 */
public class RateDialog extends Dialog {

	/**
	 * Set once by the constructor and read by Rate to get the package name and start the market
	 * activity.
	 */
	private Context context;

	public RateDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ratedialog);

		// Both ids must exist in R.layout.ratedialog, or findViewById returns null and the next
		// setOnClickListener throws.
		Button rate = findViewById(R.id.btn_Rate);
		rate.setOnClickListener(new Rate());
		Button later = findViewById(R.id.btn_Later);
		later.setOnClickListener(new Later());
	}

	private class Rate implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intentmarket = new Intent(android.content.Intent.ACTION_VIEW);
			intentmarket.setData(Uri.parse("market://details?id=" + context.getPackageName()));
			context.startActivity(intentmarket);
			dismiss();
		}
	}

	private class Later implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	}

}
