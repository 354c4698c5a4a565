/*
 * Covers the ads. For a non-buyer, back from a word group keeps the game view showing until the
 * interstitial has run, and only then reaches the menu. A buyer, with BUY set to 1 in the SCORE
 * preferences, returns to the menu at once. Only non-buyers get a banner, placed below the pager.
 */
package com.valdelia.myfirstwords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

/** Back to the menu through the interstitial, and the banner. */
public class AdsTest extends ActivityCase {
	@Test
	public void backFromTheGameGoesThroughTheInterstitialToTheMenu() {
		MainActivity a = launch();
		// Each way back is tried in turn, and every pass opens the kitchen group again first.
		Runnable[] backs = {
			() -> touch(a.backButton, MotionEvent.ACTION_UP),
			() -> touch(a.babyBackButton, MotionEvent.ACTION_UP),
			a::onBackPressed};
		for (Runnable back : backs) {
			tap(a.kitchenImage);
			back.run();
			assertEquals("the menu waits for the interstitial", View.VISIBLE, a.gameView.getVisibility());
			// The game view is only gone after 100 ms of main-looper time has passed.
			idle(100);
			assertEquals(View.GONE, a.gameView.getVisibility());
			assertTrue(a.titleText.isShown() && a.backgroundMusic.isPlaying());
		}
	}

	@Test
	public void buyerGoesBackToTheMenuAtOnce() {
		prefs("SCORE").edit().putInt("BUY", 1).commit();
		MainActivity a = launch();
		tap(a.kitchenImage);
		a.onBackPressed();
		assertEquals(View.GONE, a.gameView.getVisibility());
		assertTrue(a.titleText.isShown() && a.backgroundMusic.isPlaying());
	}

	@Test
	public void bannerShowsBelowThePagerOnlyForNonBuyers() {
		MainActivity a = launch();
		tap(a.toysImage);
		assertSame(a.gameView, a.adView.getParent());
		assertTrue(a.adView.isShown());
		assertEquals("Ad", a.adView.getText().toString());
		idle(100);
		// Positions are only real after layout. A top at or below the pager's bottom means the
		// banner sits under the pager.
		assertTrue(a.adView.getTop() >= a.pager.getBottom() && a.adView.getHeight() > 0);

		// The purchase is read at launch, so a new launch is needed to see a buyer without a
		// banner.
		prefs("SCORE").edit().putInt("BUY", 1).commit();
		assertNull(launch().adView);
	}
}
