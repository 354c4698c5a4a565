/*
 * Follows a purchase from the settings' buy button. The button starts the purchase screen for a
 * result. Until the store completes purchases, getPurchasedItem returns null, so BUY stays 0. Once
 * purchases complete and the result is RESULT_OK, the item comes back, BUY becomes 1 and purchased
 * is set. The next launch keeps that: no banner, no exit dialog, no interstitial and no buy box.
 */
package com.valdelia.myfirstwords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Removing the ads by purchase. */
public class BillingTest extends ActivityCase {
	@Test
	public void buyButtonStartsThePurchaseWhichTheStoreLeavesUnpaidUnlessCompleted() {
		MainActivity a = launch();
		a.showSettings();
		assertEquals(View.VISIBLE, a.buyBox.getVisibility());
		touch(a.buyButton, MotionEvent.ACTION_UP);
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// Purchases are not yet complete, so even an OK result buys nothing.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
		assertEquals(0, a.getBuyStatus());
		assertFalse(a.purchased);
		// After a purchase screen has been started, settings keep the buy box hidden although
		// nothing was bought.
		a.showSettings();
		assertEquals(View.INVISIBLE, a.buyBox.getVisibility());

		a.billingHelper.store.completePurchases();
		// Purchases are now complete, but getPurchasedItem also needs RESULT_OK, so a cancelled
		// result still buys nothing.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, started.intent);
		assertEquals(0, a.getBuyStatus());
		// The button still starts a purchase when touched directly, although its box is hidden.
		touch(a.buyButton, MotionEvent.ACTION_UP);
		started = shadowOf(a).getNextStartedActivityForResult();
		// The result intent carries the item extra from getBuyIntent, so remove_ads comes back and
		// BUY becomes 1.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
		assertEquals(1, a.getBuyStatus());
		assertTrue(a.purchased);

		MainActivity next = launch();
		assertTrue(next.purchased);
		assertNull(next.adView);
		assertNull(next.exitDialog);
		tap(next.bathroomImage);
		next.onBackPressed();
		assertEquals("no interstitial", View.GONE, next.gameView.getVisibility());
		next.showSettings();
		assertEquals(View.INVISIBLE, next.buyBox.getVisibility());
	}
}
