/*
 * Drives GameActivity in Robolectric, starting each game from the intro's mode buttons. It checks
 * that clearing a whole collection board raises the level and opens LatestLevelActivity. It checks
 * that a multiply question can be answered from board values and that overshooting a question
 * undoes the picks. It checks that the countdown, the timer switch, the back key and pause each
 * reach SaveActivity or keep the clock as expected. Answers are worked out from the text on
 * screen, not from ConfList, and the main looper is advanced by hand so that CountDownTimer ticks
 * run.
 */
package com.rendanix.math.game.free;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	@Before
	public void setUp() {
		GameState.reset();
	}

	private ActivityController<GameActivity> startFromIntro(int modeButton) {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		Intent intent = click(intro, modeButton);
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	/**
	 * Collects only visible buttons, row by row. Picked buttons become INVISIBLE and so drop out,
	 * while the layout still holds all 16 children.
	 */
	private static List<Button> board(GameActivity game) {
		List<Button> buttons = new ArrayList<Button>();
		ViewGroup rows = (ViewGroup) game.findViewById(R.id.linearLayoutBoard);
		for (int row = 0; row < rows.getChildCount(); row++) {
			ViewGroup line = (ViewGroup) rows.getChildAt(row);
			for (int i = 0; i < line.getChildCount(); i++) {
				if (line.getChildAt(i).getVisibility() == View.VISIBLE) {
					buttons.add((Button) line.getChildAt(i));
				}
			}
		}
		return buttons;
	}

	private static long question(GameActivity game) {
		return Long.parseLong(((TextView) game.findViewById(R.id.textViewQuestionNumber)).getText().toString());
	}

	private static int value(Button button) {
		return Integer.parseInt(button.getText().toString());
	}

	/** Buttons on the board whose sum (or product) is the question, read from the screen. */
	private static List<Button> answer(GameActivity game, boolean multiply) {
		return find(board(game), 0, question(game), multiply, new ArrayList<Button>());
	}

	/**
	 * Depth-first search from index from, using each button at most once. For a sum it subtracts
	 * values no larger than the rest; for a product it divides by values that divide the rest. It
	 * succeeds once at least one button is chosen and the rest is 0 (sum) or 1 (product), and it
	 * returns null when no subset fits. Example with question 12 and buttons 5, 4, 7: it takes 5
	 * (rest 7), then 4 (rest 3) which leads nowhere, then 7 (rest 0), and returns 5 and 7.
	 */
	private static List<Button> find(List<Button> board, int from, long rest, boolean multiply, List<Button> chosen) {
		if (!chosen.isEmpty() && rest == (multiply ? 1 : 0)) {
			return chosen;
		}
		for (int i = from; i < board.size(); i++) {
			int value = value(board.get(i));
			if (multiply ? rest % value == 0 : value <= rest) {
				chosen.add(board.get(i));
				if (find(board, i + 1, multiply ? rest / value : rest - value, multiply, chosen) != null) {
					return chosen;
				}
				chosen.remove(chosen.size() - 1);
			}
		}
		return null;
	}

	private static String timeLeft(GameActivity game) {
		return ((TextView) game.findViewById(R.id.textViewTimeLeft)).getText().toString();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void clearingTheCollectionBoardOpensLatestLevelWhoseButtonStartsTheNextLevel() {
		GameActivity game = startFromIntro(R.id.button1StartSlowCollection).get();
		assertEquals(game.getString(R.string.collectionSlowName), game.getTitle().toString());
		// The loop runs at most 16 rounds, since each answer clears at least one of the 16
		// buttons, and it stops once the activity finishes after the last clear.
		for (int round = 0; round < 16 && !game.isFinishing(); round++) {
			for (Button button : answer(game, false)) {
				button.performClick();
			}
		}
		assertTrue(board(game).isEmpty());
		assertEquals(2, ConfList.level);
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(LatestLevelActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());

		LatestLevelActivity latest = Robolectric.buildActivity(LatestLevelActivity.class, next).setup().get();
		assertEquals(GameActivity.class.getName(), click(latest, R.id.button1LatestLevelSatrt).getComponent().getClassName());
	}

	@Test
	public void multiplyQuestionIsAProductOfBoardValuesAndPickingThemAnswersIt() {
		GameActivity game = startFromIntro(R.id.button4StartSlowMultiply).get();
		long question = question(game);
		List<Button> picks = answer(game, true);
		assertNotNull("no board values multiply to " + question, picks);
		for (Button button : picks) {
			button.performClick();
		}
		assertEquals(16 - picks.size(), board(game).size());
		for (Button button : picks) {
			assertEquals(View.INVISIBLE, button.getVisibility());
		}
	}

	@Test
	public void aPickPastTheQuestionUndoesThePicks() {
		GameActivity game = startFromIntro(R.id.button1StartSlowCollection).get();
		long question = question(game);
		List<Button> picked = new ArrayList<Button>();
		long total = 0;
		for (Button button : board(game)) {
			// Adds buttons in board order while the total has not passed the question, and skips
			// any button that would hit the question exactly. The picks therefore end past the
			// question, as asserted below, without ever answering it.
			if (total <= question && total + value(button) != question) {
				total += value(button);
				picked.add(button);
				button.performClick();
			}
		}
		assertTrue(total > question);
		for (Button button : picked) {
			assertTrue(button.isEnabled());
		}
		// The undone picks stay on the board and the question is unchanged, since only an exact
		// answer deals a new question.
		assertEquals(16, board(game).size());
		assertEquals(question, question(game));
		assertEquals(0, ConfList.totalSelected);
	}

	@Test
	public void runningOutOfTimeOpensSaveActivity() {
		GameActivity game = startFromIntro(R.id.button2StartFastCollection).get();
		// The fast collection mode is expected to start at 20 seconds; the label rounds
		// milliseconds up, so 20000 reads 20.
		assertEquals(game.getString(R.string.time_left) + " 20", timeLeft(game));
		// After 19 seconds the timer has not finished. Two more seconds pass its end, and onFinish
		// then starts SaveActivity.
		idle(19);
		assertNull(shadowOf(game).getNextStartedActivity());
		idle(2);
		assertEquals(SaveActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void withTheTimerOffNothingCountsDownAndBackSaves() {
		MMConstant.putPref(MMConstant.SWITCH_TIME, false, RuntimeEnvironment.getApplication());
		GameActivity game = startFromIntro(R.id.button2StartFastCollection).get();
		idle(60);
		// With the switch off, startTimer returns before showTimeLeft, so the label keeps its
		// empty text and no timeout ends the game.
		assertEquals("", timeLeft(game));
		assertNull(shadowOf(game).getNextStartedActivity());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SaveActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pauseStopsTheClockAndReturningKeepsTheTimeLeft() {
		ActivityController<GameActivity> controller = startFromIntro(R.id.button1StartSlowCollection);
		GameActivity game = controller.get();
		idle(10);
		Intent pause = click(game, R.id.buttonPause);
		assertEquals(Pause.class.getName(), pause.getComponent().getClassName());
		// Pause has cancelled the clock, so a minute spent in the stopped state does not finish
		// the game.
		controller.pause().stop();
		idle(60);
		assertFalse(game.isFinishing());

		Pause pauseScreen = Robolectric.buildActivity(Pause.class, pause).setup().get();
		pauseScreen.findViewById(R.id.button1Resume).performClick();
		assertTrue(pauseScreen.isFinishing());
		// onResume sees the pauseGameControl set by the pause button and restarts the clock from
		// millisLeft, the last tick's value. The label therefore shows the 20 seconds left at the
		// pause, and the game ends about 20 seconds later.
		controller.restart().resume();
		assertEquals(game.getString(R.string.time_left) + " 20", timeLeft(game));
		idle(19);
		assertNull(shadowOf(game).getNextStartedActivity());
		idle(2);
		assertEquals(SaveActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
