/*
 * Full-screen activity that shows a mobile website in a WebView with a banner ad in the
 * adview_main layout. onCreate sets up the banner through AdManager and shows the about dialog on
 * the first run. It then configures the WebView and its clients and loads myAddr. The back key
 * walks the WebView history before it offers a quit dialog. onStart and onStop share prefs and
 * count_rate to count sessions and to show the rate dialog once.
 */
package com.dorrevel.mobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.ads.AdSize;

public class Main extends Activity {

	static final String myAddr = "http://m.facebook.com/";

	/**
	 * Passed to AdManager.initAdManager as the ad unit identifier for the banner.
	 */
	private static final String admodmedia = "YOUR_ADMOB_PUBLISHER_ID";
	private WebView webview;
	private LinearLayout adview;

	String ua = "Opera/9.80 (Android; Opera Mini/7.29530/27.1407; U; en) Presto/2.8.119 Version/11.10";

	ProgressBar loadingProgressBar;
	ProgressBar loadingTitle;
	private AlertDialog backDialog;

	/**
	 * True only while the first-run about dialog is pending; it is read from the "options"
	 * preferences in onCreate.
	 */
	private boolean newuser;

	public SharedPreferences prefs;

	public SharedPreferences.Editor editor;

	public final String COUNT_RATE = "count";
	/**
	 * Number of times the activity has stopped, kept under COUNT_RATE; it is loaded in onStart and
	 * written back in onStop.
	 */
	public int count_rate = 0;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the window throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.main);

		// Создаем адмод:

		AdManager.getInstance();
		// initAdManager has to run before addView, since adviewLayout is null until then;
		// setAdview then records adview_main as the banner's home layout for
		// AdManager.addtoParent.
		AdManager.initAdManager(this, AdSize.BANNER, admodmedia);
		adview = findViewById(R.id.adview_main);

		LinearLayout.LayoutParams adWhirlLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		adview.addView(AdManager.adviewLayout, adWhirlLayoutParams);
		AdManager.setAdview(adview);

		SharedPreferences options = getSharedPreferences("options",
				MODE_PRIVATE);
		// The flag is stored as false before the dialog opens, so the about dialog appears on the
		// first launch only, even if the user leaves without closing it.
		newuser = options.getBoolean("newuser", true);
		if(newuser){
			SharedPreferences.Editor editor = options.edit();
			editor.putBoolean("newuser",false);
			editor.commit();
			aboutDialog dialog = new aboutDialog(this, new OnReadyListener());
			dialog.show();
		}
		
		webview = findViewById(R.id.webviewFB);
		webview.bringToFront();
		webview.setSaveEnabled(true);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		WebSettings websettings = webview.getSettings();
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);

		// Scale 0 lets the WebView choose its default initial zoom.
		webview.setInitialScale(0);
		websettings.setNeedInitialFocus(true);
		websettings.setJavaScriptEnabled(true);
		websettings.setPluginState(WebSettings.PluginState.ON);
		websettings.setBuiltInZoomControls(false);
		websettings.setSupportZoom(false);
		websettings.setAllowFileAccess(true);
		websettings.setAppCacheEnabled(true);
		websettings.setLoadWithOverviewMode(true);
		websettings.setDefaultTextEncodingName("utf-8");

		// The drawable set below matches the current orientation; any other orientation value
		// keeps the transparent colour.
		webview.setBackgroundColor(Color.TRANSPARENT);
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			webview.setBackgroundResource(R.drawable.background);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			webview.setBackgroundResource(R.drawable.background_p);
			break;
		default:
			break;
		}

		loadingProgressBar = findViewById(R.id.progressbar_Horizontal);

		// Устанавливаем нашу веб-обёртку:
		webview.setWebViewClient(new WebViewClient() {


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Both branches return true, so the WebView never loads a URL on its own. Links
				// not handed to another app are loaded here explicitly.
				Log.i("shouldOverrideUrlLoading", "URL: " + url);
				
				// External redirect links open in the system browser, phone and mail links in their apps
				if(url.contains("u=http") || url.startsWith("tel:") || url.startsWith("mailto:")){
					// Example: a link containing "u=http" opens in another app through
					// ACTION_VIEW, and the WebView stays on its current page.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse(url));
					
					startActivity(intent);
				}

				else {
				view.loadUrl(url);
				}
				return true;
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				// Progress runs from 0 to 100; the bar stays visible while a page loads, hides at
				// 100 and reappears when the next load reports less.
				loadingProgressBar.setProgress(progress);
				if (progress == 100) {
					loadingProgressBar.setVisibility(View.GONE);
				} else {
					loadingProgressBar.setVisibility(View.VISIBLE);
				}
			}
		});

		webview.loadUrl(myAddr);
		
	}

	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Runs when the activity is told of a configuration change instead of being recreated; it
		// repeats onCreate's background choice and leaves other orientations unchanged.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			webview.setBackgroundResource(R.drawable.background);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			webview.setBackgroundResource(R.drawable.background_p);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key press on a down action is consumed; every other key goes to the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:
				// Back steps through the WebView history first, so the quit dialog appears only
				// when there is no earlier page.
				if (webview.canGoBack()) {
					webview.goBack();
				} else {
					this.showQuitDialog();
				}
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void showQuitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);

		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("Quit");
		builder.setMessage("Are you sure you want to quit?");
		builder.setInverseBackgroundForced(true);
		
		// Yes finishes the activity, No only dismisses the dialog, and the third button opens an
		// external link through ACTION_VIEW.
		builder.setNeutralButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Main.this.finish();
					}
				});
		
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		
		builder.setPositiveButton("More apps",
				new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog,
							int which) {
						// "My Other Apps" link
						Intent intentmarket = new Intent(
								Intent.ACTION_VIEW);
						intentmarket
								.setData(Uri
										.parse("http://www.mobango.com/sampledev/?username=SampleDev&type=user"));
						startActivity(intentmarket);
					}
				});
		

		// Each call builds a new dialog; backDialog holds the latest one.
		backDialog = builder.create();
		backDialog.show();

	}
		
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Each item except instructions and quit loads a fixed page in the same WebView;
		// instructions reopens the about dialog and quit shows the quit dialog, and the method
		// always returns true.
		case R.id.home:
			webview.loadUrl("https://m.facebook.com");
			break;
		case R.id.profile:
			webview.loadUrl("http://m.facebook.com/profile.php");
			break;
		case R.id.notifications:
			webview.loadUrl("https://m.facebook.com/notifications.php");
			break;
		case R.id.friends:
			webview.loadUrl("https://m.facebook.com/friends");
			break;
		case R.id.messages:
			webview.loadUrl("https://m.facebook.com/messages/");
			break;
		case R.id.events:
			webview.loadUrl("https://m.facebook.com/events");
			break;
		case R.id.settings:
			webview.loadUrl("https://m.facebook.com/settings");
			break;
		case R.id.instructions:
			aboutDialog dialog = new aboutDialog(this, new OnReadyListener());
			dialog.show();
			break;
		case R.id.quit:
			
			showQuitDialog();

			break;
		default:
			break;
		}

		return true;

	}

	private class OnReadyListener implements aboutDialog.ReadyListener {
		@Override
		public void ready() {
			// onCreate has already stored newuser as false, so closing the first-run dialog
			// reloads it and clears the field; later about dialogs skip this branch.
			if(newuser){
				SharedPreferences options = getSharedPreferences("options",
						MODE_PRIVATE);
				newuser = options.getBoolean("newuser", true);
			}
		}
	}

	public void creatRateDialog(){

	   	RateDialog rateDialog = new RateDialog(this,R.style.Dialog_NoTitle);
	   	rateDialog.show();

	}

	    @Override
	protected void onStart() {
		super.onStart();
		// These are the default preferences, a different file from the "options" file that holds
		// newuser.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		count_rate = prefs.getInt(COUNT_RATE, 0);
		// Ask for a rating once the app has been used five times
		if (count_rate == 5){
			// Example: after five stops count_rate is 5, so the next start shows the rate dialog;
			// onStop then stores 6, and later starts never match again.
			creatRateDialog();
		}
		
	}
	  
    @Override
    protected void onStop(){
    	super.onStop();
		// Uses the prefs instance fetched in onStart, which always runs before onStop.
		editor = prefs.edit();
		
		count_rate++;
		editor.putInt(COUNT_RATE, count_rate);
		// commit writes synchronously, so the new count is saved before the activity can be
		// killed.
		editor.commit();	
    }

	
}
