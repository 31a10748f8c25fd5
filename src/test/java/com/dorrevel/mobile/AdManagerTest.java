/*
 * Robolectric tests of the ad banner, which AdManager keeps in static fields: starting Main must
 * leave that one banner as the only child of the adview_main layout, and addtoParent must move it
 * between layouts.
 */
package com.dorrevel.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * Runs Main through its full setup so the banner is loaded into AdManager's static fields,
	 * then returns Main's ad holder.
	 */
	private static LinearLayout startMainAdLayout() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		return main.findViewById(R.id.adview_main);
	}

	@Test
	public void mainHoldsTheLoadedBanner() {
		LinearLayout holder = startMainAdLayout();

		assertEquals(1, holder.getChildCount());
		assertSame(AdManager.adviewLayout, holder.getChildAt(0));
		// The stub AdView reads "Ad" only after loadAd, so this shows a request was loaded.
		assertEquals("Ad", AdManager.adviewLayout.getText().toString());
		assertSame(holder, AdManager.parentview);
	}

	@Test
	public void addtoParentMovesTheBannerAndIgnoresNull() {
		LinearLayout holder = startMainAdLayout();
		LinearLayout other = new LinearLayout(holder.getContext());

		// A null parent must change nothing and leave the banner in its holder.
		AdManager.addtoParent(null);
		assertSame(holder, AdManager.adviewLayout.getParent());

		AdManager.addtoParent(other);
		// The old parent has to lose the view first, since an Android View has one parent and
		// addView on a view that still has one throws IllegalStateException.
		assertEquals(0, holder.getChildCount());
		assertSame(other, AdManager.adviewLayout.getParent());

		AdManager.addtoParent(holder);
		assertEquals(0, other.getChildCount());
		assertSame(holder, AdManager.adviewLayout.getParent());
	}
}
