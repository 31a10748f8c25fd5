/*
 * Robolectric tests for Main that drive its lifecycle through an ActivityController and read
 * results through shadows. They cover window setup and the first page, the first-launch about
 * dialog, link routing and progress from the WebView clients, orientation backgrounds, the back
 * key and quit dialog, the options menu, and the stop counter that brings up RateDialog. Shared
 * preferences last across start() calls within one test, which the first-launch and rate tests
 * depend on.
 */
package com.dorrevel.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Set by each start(), so a test can push later lifecycle or configuration steps onto the
	 * activity it started.
	 */
	private ActivityController<Main> controller;

	private Main start() {
		controller = Robolectric.buildActivity(Main.class).setup();
		return controller.get();
	}

	private static WebView webview(Main main) {
		return main.findViewById(R.id.webviewFB);
	}

	/**
	 * Seeds the stop count before start(); commit writes synchronously, so Main sees the value
	 * when it starts.
	 */
	private static void setCount(int count) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("count", count).commit();
	}

	private static int backgroundOf(Main main) {
		// Returns the resource id the background drawable was loaded from, so tests compare ids
		// rather than drawables.
		return shadowOf(webview(main).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startIsFullScreenWithoutTitleAndLoadsTheSite() {
		Main main = start();

		assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(webview(main).getSettings().getJavaScriptEnabled());
		assertEquals("http://m.facebook.com/", shadowOf(webview(main)).getLastLoadedUrl());
	}

	@Test
	public void aboutDialogShowsOnFirstLaunchOnly() {
		start();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof aboutDialog);
		assertTrue(about.isShowing());
		// The default is true, so this passes only once false has been stored under "newuser" in
		// the "options" file.
		assertFalse(RuntimeEnvironment.getApplication()
				.getSharedPreferences("options", Context.MODE_PRIVATE).getBoolean("newuser", true));

		about.findViewById(R.id.about_back).performClick();
		assertFalse(about.isShowing());

		start();
		// Still one dialog, the about dialog from the first start, because the stored flag keeps
		// it from showing again.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void redirectLinksGoToTheBrowserAndOthersStayInTheWebView() {
		Main main = start();
		WebView webview = webview(main);
		WebViewClient client = shadowOf(webview).getWebViewClient();

		String redirect = "https://lm.facebook.com/l.php?u=http%3A%2F%2Fexample.com%2F";
		// Redirect links like this lm.facebook.com l.php one must return true, so the WebView does
		// not load them, and must go out unchanged in an ACTION_VIEW intent.
		assertTrue(client.shouldOverrideUrlLoading(webview, redirect));
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(redirect, browser.getDataString());

		// Other links also return true, yet they must appear as loaded in the WebView itself with
		// no activity started.
		assertTrue(client.shouldOverrideUrlLoading(webview, "https://m.facebook.com/home.php"));
		assertEquals("https://m.facebook.com/home.php", shadowOf(webview).getLastLoadedUrl());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void progressBarFollowsThePageAndHidesAtHundred() {
		Main main = start();
		ProgressBar bar = main.findViewById(R.id.progressbar_Horizontal);
		WebView webview = webview(main);

		shadowOf(webview).getWebChromeClient().onProgressChanged(webview, 40);
		// Progress below 100 is copied to the bar, so 40 gives progress 40 with the bar still
		// visible.
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());

		shadowOf(webview).getWebChromeClient().onProgressChanged(webview, 100);
		// At 100 the bar must be GONE, not merely INVISIBLE, so it gives up its layout space.
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	@Config(qualifiers = "land")
	public void backgroundFollowsOrientationAtStartAndOnChange() {
		// The land qualifier from @Config applies here, where the expected background is
		// R.drawable.background; portrait expects background_p.
		Main main = start();
		assertEquals(R.drawable.background, backgroundOf(main));

		RuntimeEnvironment.setQualifiers("port");
		controller.configurationChange();
		// The same instance must remain, so Main has to take the change without being recreated
		// and still swap the background.
		assertSame(main, controller.get());
		assertEquals(R.drawable.background_p, backgroundOf(main));
	}

	@Test
	public void backKeyGoesBackInHistoryThenAsksToQuit() {
		Main main = start();
		shadowOf(webview(main)).setCanGoBack(true);
		// With history, back goes one page back and must open no dialog.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(webview(main)).getGoBackInvocations());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(webview(main)).setCanGoBack(false);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Without history, back opens the quit dialog instead of finishing the activity.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void quitDialogButtons() {
		Main main = start();

		main.showQuitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Button clicks post their work, such as dismissal, to the main looper, so idling it runs
		// that work before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// The positive button must open an ACTION_VIEW intent; only its host is checked.
		assertEquals("www.mobango.com", more.getData().getHost());

		main.showQuitDialog();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.showQuitDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the neutral button finishes the activity.
		assertTrue(main.isFinishing());
	}

	@Test
	public void optionsMenuLoadsPagesAndOpensDialogs() {
		Main main = start();
		Menu menu = new RoboMenu(main);
		// The menu must hold exactly 9 items, so adding or removing one breaks this test.
		assertTrue(main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(9, menu.size());

		shadowOf(main).clickMenuItem(R.id.profile);
		assertEquals("http://m.facebook.com/profile.php", shadowOf(webview(main)).getLastLoadedUrl());
		shadowOf(main).clickMenuItem(R.id.settings);
		assertEquals("https://m.facebook.com/settings", shadowOf(webview(main)).getLastLoadedUrl());

		shadowOf(main).clickMenuItem(R.id.instructions);
		// Two dialogs: the first-launch about dialog and the aboutDialog that the instructions
		// item opens.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog() instanceof aboutDialog);

		shadowOf(main).clickMenuItem(R.id.quit);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void eachStopAddsOneToTheCount() {
		start();
		// Each full pause and stop adds one, so two cycles from the default 0 give a count of 2.
		controller.pause().stop();
		controller.restart().resume().pause().stop();
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(controller.get()).getInt("count", 0));
	}

	@Test
	public void rateDialogShowsOnTheStartAfterTheFifthStop() {
		// Preset to 5, the count brings up the rate dialog at start; 4 brings none, as the next
		// test shows.
		setCount(5);
		Main main = start();
		// The latest dialog is RateDialog even though the about dialog also shows on this first
		// launch, so the rate dialog comes second.
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate instanceof RateDialog);
		rate.findViewById(R.id.btn_Later).performClick();
		assertFalse(rate.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());

		// No stop ran between the two starts, so the count is still 5 and the dialog shows again.
		main = start();
		rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.btn_Rate).performClick();
		assertFalse(rate.isShowing());
		assertEquals("market://details?id=com.dorrevel.mobile",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void noRateDialogAtOtherCounts() {
		setCount(4);
		start();
		// Every shown dialog is checked, because the about dialog also appears on this first
		// launch.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof RateDialog);
		}
	}
}
