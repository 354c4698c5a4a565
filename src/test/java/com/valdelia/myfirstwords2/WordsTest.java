/*
 * Covers a word group. Pressing a category enlarges its image, and releasing it opens the game
 * view with the group's name and its words in the pager. The arrows hide at the ends and the music
 * pauses. The first word is spoken 500 ms after the group opens, and moving one page speaks the
 * new word. The hat at position 8 brings the scarf 600 ms later unless the page is left first. The
 * play button repeats the shown word. Touching a picture animates it and plays a sound of its own,
 * if it has one.
 */
package com.valdelia.myfirstwords2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** Opening a category, browsing and replaying its words, and touching a picture. */
public class WordsTest extends ActivityCase {
	@Test
	public void categoryEnlargesOnPressAndOpensItsWordPager() {
		MainActivity a = launch();
		touch(a.clothesImage, MotionEvent.ACTION_DOWN);
		// The image takes pressedSize while held and returns to normalSize on release.
		assertEquals(a.pressedSize, a.clothesImage.getLayoutParams().width);
		touch(a.clothesImage, MotionEvent.ACTION_UP);
		assertEquals(a.normalSize, a.clothesImage.getLayoutParams().width);

		assertEquals(View.VISIBLE, a.gameView.getVisibility());
		assertEquals(View.GONE, a.clothesBox.getVisibility());
		assertEquals("Clothes", a.groupNameText.getText().toString());
		// The clothes group has nine words and opens at position 0, so the left arrow is hidden.
		assertEquals(9, a.pager.getAdapter().getCount());
		assertEquals(View.GONE, a.leftArrow.getVisibility());
		assertEquals(View.VISIBLE, a.rightArrow.getVisibility());
		assertFalse(a.backgroundMusic.isPlaying());
		ShadowSoundPool sounds = shadowOf(MainActivity.clothesSounds);
		// At 499 ms the coat is not yet spoken, and at 500 ms it is.
		idle(499);
		assertFalse(sounds.wasResourcePlayed(R.raw.coat));
		idle(1);
		assertTrue(sounds.wasResourcePlayed(R.raw.coat));

		View page = page(a, 0);
		assertEquals(a.getString(R.string.coat), ((TextView) page.findViewById(R.id.item_text)).getText().toString());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.music_image).getVisibility());
		assertNotNull(page.findViewById(R.id.item_image).getBackground());
	}

	@Test
	public void arrowsAndSwipesMoveOneWordAndTheHatBringsTheScarf() {
		MainActivity a = launch();
		tap(a.clothesImage);
		idle(500);
		ShadowSoundPool sounds = shadowOf(MainActivity.clothesSounds);
		touch(a.rightArrow, MotionEvent.ACTION_UP);
		assertEquals(1, a.pager.getCurrentItem());
		assertTrue(sounds.wasResourcePlayed(R.raw.gloves));
		assertEquals(View.VISIBLE, a.leftArrow.getVisibility());
		touch(a.leftArrow, MotionEvent.ACTION_UP);
		assertEquals(0, a.pager.getCurrentItem());
		assertEquals(View.GONE, a.leftArrow.getVisibility());

		// Position 8, the hat, is spoken at once and is the last page, so the right arrow is
		// hidden. The scarf follows exactly 600 ms later.
		a.pager.setCurrentItem(7);
		a.pager.setCurrentItem(8);
		assertTrue(sounds.wasResourcePlayed(R.raw.hat));
		assertEquals(View.GONE, a.rightArrow.getVisibility());
		idle(599);
		assertFalse(sounds.wasResourcePlayed(R.raw.scarf));
		idle(1);
		assertTrue(sounds.wasResourcePlayed(R.raw.scarf));

		sounds.clearPlayed();
		// Leaving the hat 300 ms after reaching it speaks rainboats at position 7, and the scarf
		// never plays, even 900 ms after the hat.
		a.pager.setCurrentItem(7);
		a.pager.setCurrentItem(8);
		idle(300);
		a.pager.setCurrentItem(7);
		idle(600);
		assertTrue(sounds.wasResourcePlayed(R.raw.rainboats));
		assertFalse(sounds.wasResourcePlayed(R.raw.scarf));
	}

	@Test
	public void playButtonSpeaksTheShownWordAgain() {
		MainActivity a = launch();
		tap(a.foodImage);
		idle(500);
		touch(a.rightArrow, MotionEvent.ACTION_UP);
		ShadowSoundPool sounds = shadowOf(MainActivity.foodSounds);
		sounds.clearPlayed();
		// The play button speaks pizza, the word at position 1, exactly once.
		touch(a.playButton, MotionEvent.ACTION_UP);
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.pizza).size());
	}

	@Test
	public void touchingAPictureAnimatesItAndPlaysItsOwnSound() {
		MainActivity a = launch();
		// Each row holds a group (5 toys, 6 animals), a position, and the raw sound that the
		// picture should play, which differs from the word sound.
		int[][] groups = {{5, 3, R.raw._digger}, {5, 4, R.raw._firetruck}, {6, 0, R.raw._sheep}, {6, 3, R.raw._swan},
				{6, 4, R.raw._bear}, {6, 6, R.raw._chick}, {6, 7, R.raw._crow}, {6, 8, R.raw._dolphin}};
		for (int[] word : groups) {
			tap(word[0] == 5 ? a.toysImage : a.animalsImage);
			a.pager.setCurrentItem(word[1]);
			View page = page(a, word[1]);
			View picture = page.findViewById(R.id.item_image);
			// Clears the open group's pool, so only the touch's sound counts.
			shadowOf(MainActivity.currentSounds).clearPlayed();
			touch(picture, MotionEvent.ACTION_UP);
			assertEquals(View.VISIBLE, page.findViewById(R.id.music_image).getVisibility());
			assertTrue(Arrays.asList(a.babyAnimations).contains(picture.getAnimation()));
			assertTrue(shadowOf(MainActivity.currentSounds).wasResourcePlayed(word[2]));
			// Back and the 100 ms idle return to the menu before the next group opens.
			a.onBackPressed();
			idle(100);
		}
		// The snail at animals position 1 has no sound of its own. Its music image stays hidden,
		// it takes one of the first six item animations, and none of the listed sounds plays.
		tap(a.animalsImage);
		a.pager.setCurrentItem(1);
		View snail = page(a, 1);
		View picture = snail.findViewById(R.id.item_image);
		shadowOf(MainActivity.currentSounds).clearPlayed();
		touch(picture, MotionEvent.ACTION_UP);
		assertEquals(View.INVISIBLE, snail.findViewById(R.id.music_image).getVisibility());
		assertTrue(Arrays.asList(a.itemAnimations).subList(0, 6).contains(picture.getAnimation()));
		for (int[] word : groups) {
			assertFalse(shadowOf(MainActivity.currentSounds).wasResourcePlayed(word[2]));
		}
	}
}
