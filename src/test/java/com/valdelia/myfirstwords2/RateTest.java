/*
 * Covers leaving from the menu. While no choice is stored and there are fewer than maxNoCount
 * "later" answers, back toggles an exit dialog. Its view 101 counts one "later" answer and
 * finishes the activity; its view 102 stores a rating choice, opens the reviews page and finishes.
 * Without the exit dialog, back shows a rate dialog from the second launch on. A new version code
 * clears the earlier answers.
 */
package com.valdelia.myfirstwords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Rating or leaving on back, and a new version asking again. */
public class RateTest extends ActivityCase {
	@Test
	public void backOnTheMenuTogglesTheExitDialogWhoseImagesCountOrRate() {
		MainActivity a = launch();
		// The button images are decoded just before the exit dialog is built.
		assertNotNull(RatePromptHelper.laterButtonImage);
		a.onBackPressed();
		assertTrue(a.exitDialog.isShowing());
		a.onBackPressed();
		assertFalse(a.exitDialog.isShowing());
		a.onBackPressed();
		// View 101 is the "later" answer. View 102 below is the rating answer.
		a.exitDialog.findViewById(101).performClick();
		assertEquals(1, a.getNoCount());
		assertTrue(a.isFinishing());

		MainActivity b = launch();
		b.onBackPressed();
		b.exitDialog.findViewById(102).performClick();
		assertEquals(1, b.getChoiceType());
		assertTrue(b.isFinishing());
		Intent store = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(RatePromptHelper.storeUrl + RatePromptHelper.reviewUrlSuffix), store.getData());
		// Choice type 1 fails the check in RatePromptHelper.show, so no exit dialog is built.
		assertNull("no exit dialog once rated", launch().exitDialog);
	}

	@Test
	public void withoutTheExitDialogTheRateDialogAsksFromTheSecondLaunch() {
		// NO_COUNT at maxNoCount fails the exit dialog check. CODE 1 matches the version code that
		// the last test shows, so show() does not reset NO_COUNT.
		prefs("CHOISE").edit().putInt("NO_COUNT", RatePromptHelper.maxNoCount).commit();
		prefs("SCORE").edit().putInt("CODE", 1).commit();
		MainActivity first = launch();
		assertNull(first.exitDialog);
		first.onBackPressed();
		assertTrue(first.isFinishing());

		// Each row pairs a button with the RATE_TYPE it should store. Only POSITIVE (2) opens the
		// store page and keeps the activity open; the other two finish it.
		int[][] answers = {{DialogInterface.BUTTON_NEGATIVE, 1}, {DialogInterface.BUTTON_POSITIVE, 2},
				{DialogInterface.BUTTON_NEUTRAL, 0}};
		for (int[] answer : answers) {
			// RATE_TYPE is cleared before each launch, so every answer starts unanswered.
			prefs("SCORE").edit().putInt("RATE_TYPE", 0).commit();
			MainActivity a = launch();
			a.onBackPressed();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			dialog.getButton(answer[0]).performClick();
			idle(10);
			assertEquals(answer[1], a.getRateType());
			assertEquals(answer[1] != 2, a.isFinishing());
			if (answer[1] == 2) {
				assertEquals(Uri.parse(RatePromptHelper.storeUrl + RatePromptHelper.packageName),
						shadowOf(a).getNextStartedActivity().getData());
			}
		}
		// A stored RATE_TYPE of 1 makes back finish at once, with no dialog.
		prefs("SCORE").edit().putInt("RATE_TYPE", 1).commit();
		MainActivity answered = launch();
		answered.onBackPressed();
		assertTrue(answered.isFinishing());
	}

	@Test
	public void aNewVersionClearsTheAnswersAndAsksAgain() {
		// Nothing saves CODE first, so the launch sees a new version code. show() clears the
		// choice and NO_COUNT, saves code 1 and builds the exit dialog.
		prefs("CHOICE").edit().putInt("CHOICE_TYPE", 1).commit();
		prefs("CHOISE").edit().putInt("NO_COUNT", RatePromptHelper.maxNoCount).commit();
		MainActivity a = launch();
		assertEquals(1, a.getCode());
		assertEquals(0, a.getChoiceType());
		assertEquals(0, a.getNoCount());
		assertNotNull(a.exitDialog);
	}
}
