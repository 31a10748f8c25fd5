/*
 * Dialog that shows the aboutdialog layout with a back button. Pressing that button calls the
 * optional ReadyListener first and then dismisses the dialog. Main passes a listener so it can
 * refresh its first-run flag once the dialog is closed.
 */
package com.dorrevel.mobile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class aboutDialog extends Dialog {

	private Context context;
	/**
	 * Stays null when the one-argument constructor is used, in which case Back only dismisses.
	 */
	private ReadyListener readyListener = null;
	
	
	/**
	 * Called when the user closes the dialog with its back button; closing it any other way does
	 * not call it.
	 */
	public interface ReadyListener {
		public void ready();
	}
	
	
	public aboutDialog(Context contextt){
		super(contextt);
		context = contextt;
	}
	
	public aboutDialog(Context context, ReadyListener readyListener) {
		super(context);
		this.context = context;
        this.readyListener = readyListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutdialog);
		setTitle(R.string.about_title);

		Button back = findViewById(R.id.about_back);
		back.setOnClickListener(new Back());
	}
	
	private class More implements android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intentmarket = new Intent(android.content.Intent.ACTION_VIEW);
			intentmarket.setData(Uri.parse("http://www.mobango.com/sampledev/?username=SampleDev&type=user"));
			// Starts the intent from the context given to the constructor.
			context.startActivity(intentmarket);
			dismiss();
		}

	}

	private class Back implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			// ready runs before dismiss, so the listener sees the dialog still open.
			if(readyListener != null) {
	            readyListener.ready();
	        }
			dismiss();
		}
	}

}
