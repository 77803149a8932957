/*
 * Drives the kid game screens under Robolectric without a device. Each test opens the intro, then
 * builds the kid menu from the intent its start button fires. openMenu feeds startQuiz, which
 * picks a level and operation and builds the quiz from the next intent, and pick reads that quiz's
 * numbers to find a button. The tests then check what the screens show and the static ConfList
 * fields the menu sets, such as operator, level and spread.
 */
package kid.game;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rendanix.math.game.free.ConfList;
import com.rendanix.math.game.free.GameState;
import com.rendanix.math.game.free.IntroActivity;
import com.rendanix.math.game.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KidGameTest {
	/**
	 * The buttons pick scans, in this order, so a wrong pick is the first of them whose text
	 * differs from the sum.
	 */
	static final int[] ANSWER_BUTTONS = {R.id.button1FirstLeft, R.id.button2FirstRight, R.id.button1SecondLeft, R.id.button1SecondRight};

	@Before
	public void setUp() {
		// Runs before every test, because the tests set and read static ConfList fields that would
		// otherwise carry over from one test to the next.
		GameState.reset();
	}

	private static KidGameMainActivity openMenu() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// click returns the Intent the button fires, so the menu starts the way a real tap would
		// start it.
		return Robolectric.buildActivity(KidGameMainActivity.class, click(intro, R.id.buttonKidGameMainStart)).setup().get();
	}

	/** Chooses the spinner's level at position, then taps the operation button. */
	private static KidGameActvity startQuiz(int position, int operation) {
		KidGameMainActivity menu = openMenu();
		((Spinner) menu.findViewById(R.id.spinner1Level)).setSelection(position);
		// Idling the main looper lets the spinner's selection listener run before the operation
		// button is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = click(menu, operation);
		// Fails early if the operation button leads anywhere but the quiz.
		assertEquals(KidGameActvity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(KidGameActvity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The answer button when right is true, else a wrong one. */
	private static Button pick(KidGameActvity quiz, boolean right) {
		int first = Integer.parseInt(text(quiz, R.id.textView1FirstNumber));
		int second = Integer.parseInt(text(quiz, R.id.textView1SecondNumber));
		// Only an addition quiz matches this sum, so with right true on another operation no
		// button matches.
		String answer = String.valueOf(first + second);
		for (int id : ANSWER_BUTTONS) {
			// Comparing the match against right lets one loop find either the correct button or
			// the first wrong one.
			if (text(quiz, id).equals(answer) == right) {
				return (Button) quiz.findViewById(id);
			}
		}
		// Reached only when no button fits, and then the caller's performClick fails.
		return null;
	}

	@Test
	public void menuSavesTheChosenLevelAndSelectsItAgainOnReturn() {
		KidGameMainActivity menu = openMenu();
		// Position 0 shows "5" when no level has been saved yet.
		assertEquals("5", ((Spinner) menu.findViewById(R.id.spinner1Level)).getSelectedItem());
		((Spinner) menu.findViewById(R.id.spinner1Level)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// Position 1 stores level 10 under kids_game_level, which the next openMenu reads back to
		// select "10".
		assertEquals(10, menu.getSharedPreferences("pref_kids", Activity.MODE_PRIVATE).getInt("kids_game_level", 0));
		assertEquals("10", ((Spinner) openMenu().findViewById(R.id.spinner1Level)).getSelectedItem());
	}

	@Test
	public void operationButtonsSetOperatorLevelAndSpread() {
		// Positions 0, 1 and 2 give levels 5, 10 and 20, with spreads 5, 7 and 10.
		startQuiz(0, R.id.buttonSubtractionForKid);
		assertEquals("-", ConfList.addMultSubDivForKidControl);
		assertEquals(5, ConfList.kidGameLevel);
		assertEquals(5, ConfList.kidGradherOrLesserThanValue);
		startQuiz(1, R.id.buttonDivisionForKid);
		assertEquals("/", ConfList.addMultSubDivForKidControl);
		assertEquals(10, ConfList.kidGameLevel);
		assertEquals(7, ConfList.kidGradherOrLesserThanValue);
		startQuiz(2, R.id.buttonModulusForKid);
		assertEquals("%", ConfList.addMultSubDivForKidControl);
		assertEquals(20, ConfList.kidGameLevel);
		assertEquals(10, ConfList.kidGradherOrLesserThanValue);
	}

	@Test
	public void theAnswerCountsInTheTitleAndAWrongPickShowsTheEquationThenANewQuestion() {
		KidGameActvity quiz = startQuiz(0, R.id.buttonAdditionForKid);
		pick(quiz, true).performClick();
		// The title counts correct over total answers, so one right pick gives 1/1.
		assertTrue(quiz.getTitle().toString().contains("--> 1/1"));

		String first = text(quiz, R.id.textView1FirstNumber);
		String second = text(quiz, R.id.textView1SecondNumber);
		pick(quiz, false).performClick();
		// The dialog shows the missed sum worked out, for example "3 + 4  =  7".
		assertEquals(first + " + " + second + "  =  " + (Integer.parseInt(first) + Integer.parseInt(second)),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(quiz.getTitle().toString().contains("--> 1/2"));

		// Back or an outside touch instead of OK still replaces the missed question.
		((TextView) quiz.findViewById(R.id.textView1SecondNumber)).setText("missed");
		// Cancelling stands for Back or an outside touch, and idling runs the listener that puts a
		// new number in place of "missed".
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(text(quiz, R.id.textView1SecondNumber).matches("\\d+"));
	}

	@Test
	public void shareNamesTheKidsOperationWithCountsAndScore() {
		ConfList.processName = "main game mode";
		KidGameActvity quiz = startQuiz(0, R.id.buttonAdditionForKid);
		pick(quiz, true).performClick();
		Intent chooser = click(quiz, R.id.buttonShareKids);
		// The chooser carries the real send intent in EXTRA_INTENT, and the shared text is read
		// from that.
		String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.startsWith(quiz.getString(R.string.additionForKid) + "\n"));
		assertTrue(shared, shared.contains(quiz.getString(R.string.kidGameCorrectWrong) + "--> 1/1"));
		assertTrue(shared, shared.contains(quiz.getString(R.string.kidGameScore) + "--> 0"));
	}

	@Test
	public void tablesOpenOnTheSecondOfTenPagesWithItsTitle() {
		Intent intent = click(openMenu(), R.id.buttonMultipTable);
		MultipTableActivity tables = Robolectric.buildActivity(MultipTableActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) tables.findViewById(R.id.viewPager);
		assertEquals(10, pager.getAdapter().getCount());
		// The pager opens at index 1, the second page, whose title is R.string.two.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(tables.getString(R.string.two), text(tables, R.id.indicator));
		// Index 9 is the last of the ten pages, and the indicator follows the change.
		pager.setCurrentItem(9);
		assertEquals(tables.getString(R.string.ten), text(tables, R.id.indicator));
	}
}
