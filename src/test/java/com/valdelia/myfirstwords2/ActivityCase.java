/*
 * Base for the activity tests. Each test launches a MainActivity through its full create, start
 * and resume setup, then drives it with the static helpers: raw touches, advancing the paused main
 * looper by a set time, finding a word's page in the pager, and opening a named preferences file.
 * Preferences written through prefs before a launch are what that launch reads.
 */
package com.valdelia.myfirstwords2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Launches MainActivity as the launcher does, with media info for its music. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityCase {
	@Before
	public void giveMediaInfo() {
		// Runs before each test and gives every media source a 60000 ms duration with no
		// preparation delay, so the activity's background MediaPlayer can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void touch(View view, int action) {
		// Down and up use the same event at point 0,0 and time 0; only the action differs.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The pager's page for the current group's word at position, once the pager is laid out. */
	static View page(MainActivity activity, int position) {
		// The 100 ms idle lets the pager lay out its children before they are searched. Pages are
		// matched by their item_text rather than by child index, so the child order does not
		// matter.
		idle(100);
		String name = MainActivity.currentItems.get(position).name;
		for (int i = 0; i < activity.pager.getChildCount(); i++) {
			View page = activity.pager.getChildAt(i);
			if (name.equals(((TextView) page.findViewById(R.id.item_text)).getText().toString())) {
				return page;
			}
		}
		throw new AssertionError("no page for " + name);
	}

	static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}
}
