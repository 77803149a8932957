/*
 * Checks SaveActivity at the end of a game. Saving locally stores the level in the column of the
 * mode played, and a level no higher than the stored one is refused with a toast. Sending posts
 * the name, level and point to the score server under that mode's list. Both actions return to
 * IntroActivity.
 */
package com.rendanix.math.game.free;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest extends WithScoreServer {

	/** Starts a mode from IntroActivity, as a game does, and ends it at level on the save screen. */
	static SaveActivity endGame(int modeButton, int level, long point) {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// Clicking the mode button runs the intro's setup for that mode; level and point are then
		// set to the end state.
		click(intro, modeButton);
		ConfList.level = level;
		ConfList.point = point;
		return Robolectric.buildActivity(SaveActivity.class).setup().get();
	}

	private static int[] savedLevels() {
		SQLiteDatabase db = new DatabaseWordsHelper(RuntimeEnvironment.getApplication(), DatabaseWordsHelper.DB_NAME, null, DatabaseWordsHelper.DATABASE_VERSION).getReadableDatabase();
		// Reads the first row only, and expects the collection level first and the multiply level
		// second.
		Cursor cursor = db.rawQuery("SELECT levelCollection, levelMultiply FROM " + DatabaseWordsHelper.UPDATES_TABLE, null);
		cursor.moveToFirst();
		int[] levels = {cursor.getInt(0), cursor.getInt(1)};
		cursor.close();
		db.close();
		return levels;
	}

	@Test
	public void aHigherLevelIsSavedForTheModePlayedAndAnEqualOneIsRefused() {
		SaveActivity save = endGame(R.id.button4StartSlowMultiply, 3, 15);
		assertEquals(IntroActivity.class.getName(), click(save, R.id.button1SaveLocal).getComponent().getClassName());
		assertTrue(save.isFinishing());
		// A multiply game leaves the collection column at 1 and writes 3 to the multiply column.
		assertEquals(1, savedLevels()[0]);
		assertEquals(3, savedLevels()[1]);

		save = endGame(R.id.button4StartSlowMultiply, 3, 20);
		assertEquals(IntroActivity.class.getName(), click(save, R.id.button1SaveLocal).getComponent().getClassName());
		// More points do not make an equal level count as higher: the toast appears, the stored
		// level stays 3, and the screen still returns to the intro.
		assertEquals(save.getString(R.string.saveLevelError), ShadowToast.getTextOfLatestToast());
		assertEquals(3, savedLevels()[1]);
	}

	@Test
	public void sendStoresTheResultOnTheServerForItsModeAndReturnsToIntro() {
		SaveActivity save = endGame(R.id.button1StartSlowCollection, 4, 20);
		((EditText) save.findViewById(R.id.editText1_user_name)).setText("Ada");
		assertEquals(IntroActivity.class.getName(), click(save, R.id.buttonSendResulToServer).getComponent().getClassName());
		// The collection game's row is expected under key "0" and nothing under "1", so the row
		// lands only in the list of the mode played.
		List<Map<String, String>> collection = server.scores("0");
		assertEquals(1, collection.size());
		assertEquals("Ada", collection.get(0).get("username"));
		assertEquals("4", collection.get(0).get("level"));
		assertEquals("20", collection.get(0).get("point"));
		assertTrue(server.scores("1").isEmpty());
	}
}
