/*
 * Checks LatestLevelActivity, which shows the level reached. Its start button opens GameActivity,
 * adds points and, on a fifth level, raises the question and value limits.
 */
package com.rendanix.math.game.free;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatestLevelActivityTest {

	@Before
	public void setUp() {
		GameState.reset();
	}

	/**
	 * Level and timer speed go into ConfList before the screen is built, so the screen and its
	 * start button work from them.
	 */
	private LatestLevelActivity open(int level, int speed) {
		ConfList.level = level;
		ConfList.countTimerSpeed = speed;
		return Robolectric.buildActivity(LatestLevelActivity.class).setup().get();
	}

	@Test
	public void showsTheLevelAndItsButtonGivesPointsAndRaisesLimitsOnEveryFifthLevel() {
		LatestLevelActivity latest = open(5, 30000);
		assertEquals("5." + latest.getString(R.string.level), ((TextView) latest.findViewById(R.id.textView1LevelNumber)).getText().toString());
		assertEquals(GameActivity.class.getName(), click(latest, R.id.button1LatestLevelSatrt).getComponent().getClassName());
		assertEquals(5, ConfList.point);
		assertEquals(15, ConfList.questionMinNumberLimit);
		assertEquals(11, ConfList.generateMaxNumberLimit);

		// Level 6 at speed 20000 adds 10 points to the 5 already held and leaves both limits where
		// level 5 put them.
		click(open(6, 20000), R.id.button1LatestLevelSatrt);
		assertEquals(15, ConfList.point);
		assertEquals(15, ConfList.questionMinNumberLimit);
		assertEquals(11, ConfList.generateMaxNumberLimit);
	}
}
