/*
 * Covers the menu and the app's lifecycle. A launch shows the title, the baby, the settings icon
 * and six labelled groups. It restores the SOUND and ANIMATION settings from the GAME preferences,
 * adds one to PLAY_COUNT in SCORE, starts the music and sets the music volume. Touching the baby
 * alternates two laughs. The settings toggles change their icons and take effect, and they are
 * restored on the next launch. Music pauses with the app, resumes only on the menu, and destroying
 * the activity releases billing.
 */
package com.valdelia.myfirstwords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Start, the baby's laughs, the settings, and pausing and resuming. */
public class MenuTest extends ActivityCase {
	@Test
	public void launchOpensMenuRestoresSettingsPlaysMusicAndCounts() {
		// A stored 1 means sound muted and animations off. Music has no stored value here, so it
		// stays on.
		prefs("GAME").edit().putInt("SOUND", 1).putInt("ANIMATION", 1).commit();
		// A stored count of 4 becomes 5 after the launch.
		prefs("SCORE").edit().putInt("PLAY_COUNT", 4).commit();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The volume is lowered before setup; the launch is expected to leave it at 2 * max / 3.
		// If max is 15, 6 is set and 10 is expected.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2 - 1, 0);
		MainActivity a = controller.setup().get();

		assertEquals(a.getString(R.string.title_text), a.titleText.getText().toString());
		assertEquals(a.getString(R.string.month_text), a.subtitleText.getText().toString());
		assertTrue(a.babyImage.isShown() && a.settingsIcon.isShown());
		TextView[] labels = {a.bathroomLabel, a.foodLabel, a.clothesLabel, a.kitchenLabel, a.toysLabel, a.animalsLabel};
		int[] names = {R.string.bathroom, R.string.food, R.string.clothes, R.string.kitchen, R.string.toys, R.string.animals};
		for (int i = 0; i < labels.length; i++) {
			assertTrue(labels[i].isShown());
			assertEquals(a.getString(names[i]), labels[i].getText().toString());
		}
		assertEquals(View.GONE, a.gameView.getVisibility());
		assertTrue(a.soundMuted && a.animationOff && !a.musicMuted && !a.purchased);
		assertTrue(a.backgroundMusic.isPlaying());
		assertEquals(2 * max / 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(5, a.getPlayCount());
	}

	@Test
	public void babyLaughsAlternately() {
		MainActivity a = launch();
		SoundPool laughs = MainActivity.laughSounds;
		// Each ACTION_DOWN plays the next laugh: laugh1, then laugh2, then laugh1 again, so laugh1
		// ends with two playbacks.
		touch(a.babyImage, MotionEvent.ACTION_DOWN);
		assertTrue(shadowOf(laughs).wasResourcePlayed(R.raw.laugh1));
		assertFalse(shadowOf(laughs).wasResourcePlayed(R.raw.laugh2));
		touch(a.babyImage, MotionEvent.ACTION_DOWN);
		assertTrue(shadowOf(laughs).wasResourcePlayed(R.raw.laugh2));
		touch(a.babyImage, MotionEvent.ACTION_DOWN);
		assertEquals(2, shadowOf(laughs).getResourcePlaybacks(R.raw.laugh1).size());
	}

	/**
	 * Returns the resource the drawable was created from, so toggle icons can be compared.
	 */
	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void settingsToggleTakeEffectAndAreRestoredOnNextLaunch() {
		MainActivity a = launch();
		touch(a.settingsIcon, MotionEvent.ACTION_UP);
		assertTrue(a.settingsDialog.isShowing());
		assertEquals(R.drawable.music_on, icon(a.musicToggle));

		touch(a.musicToggle, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.music_off, icon(a.musicToggle));
		assertFalse(a.backgroundMusic.isPlaying());
		touch(a.musicToggle, MotionEvent.ACTION_UP);
		assertTrue(a.backgroundMusic.isPlaying());
		// Music ends off, as do sound and animation, so all three are saved off for the next
		// launch.
		touch(a.musicToggle, MotionEvent.ACTION_UP);
		touch(a.soundToggle, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.sound_off, icon(a.soundToggle));
		touch(a.animationToggle, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.animation_off, icon(a.animationToggle));
		touch(a.okButton, MotionEvent.ACTION_UP);
		assertFalse(a.settingsDialog.isShowing());

		tap(a.bathroomImage);
		// The first word is spoken 500 ms after a group opens, so no soap sound after 500 ms shows
		// sound is muted.
		idle(500);
		assertFalse(shadowOf(MainActivity.bathroomSounds).wasResourcePlayed(R.raw.soap));
		View picture = page(a, 0).findViewById(R.id.item_image);
		touch(picture, MotionEvent.ACTION_UP);
		// No animation on the touched picture shows animations are off.
		assertNull(picture.getAnimation());
		assertFalse(a.backgroundMusic.isPlaying());
		touch(a.settingsButton, MotionEvent.ACTION_UP);
		assertTrue(a.settingsDialog.isShowing());
		touch(a.musicToggle, MotionEvent.ACTION_UP);
		// Turning music on from the game's own settings button still leaves it paused, since music
		// plays only on the menu.
		assertFalse("the game screen keeps music paused", a.backgroundMusic.isPlaying());
		// Switched back off, so the saved setting stays muted.
		touch(a.musicToggle, MotionEvent.ACTION_UP);

		MainActivity next = launch();
		assertTrue(next.musicMuted && next.soundMuted && next.animationOff);
		assertFalse(next.backgroundMusic.isPlaying());
		next.showSettings();
		assertEquals(R.drawable.music_off, icon(next.musicToggle));
		assertEquals(R.drawable.sound_off, icon(next.soundToggle));
		assertEquals(R.drawable.animation_off, icon(next.animationToggle));
	}

	@Test
	public void musicPausesWithTheAppAndResumesOnlyOnTheMenu() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = controller.get();
		// Pause stops the music, and resume on the menu starts it again. The same holds for a full
		// stop and restart cycle.
		controller.pause();
		assertFalse(a.backgroundMusic.isPlaying());
		controller.resume();
		assertTrue(a.backgroundMusic.isPlaying());
		controller.pause().stop();
		assertFalse(a.backgroundMusic.isPlaying());
		controller.restart().start().resume();
		assertTrue(a.backgroundMusic.isPlaying());

		tap(a.foodImage);
		assertFalse(a.backgroundMusic.isPlaying());
		// Inside a group the music stays paused through a full stop and restart cycle.
		controller.pause().stop().restart().start().resume();
		assertFalse(a.backgroundMusic.isPlaying());
		BillingService store = a.billingHelper.store;
		// Completing a purchase on the store itself makes it own remove_ads while it is connected.
		store.completePurchases();
		store.getPurchasedItem(Activity.RESULT_OK, store.getBuyIntent(BillingHelper.removeAdsItem));
		controller.pause().stop().destroy();
		// isOwned needs a connected store, so false after destroy shows the store was
		// disconnected.
		assertFalse("billing released", store.isOwned(BillingHelper.removeAdsItem));
	}
}
