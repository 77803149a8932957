package com.rendanix.math.game.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The number board of the collection and multiply modes. Every start deals a new board of 16
 * buttons for ConfList.level. Each question is the sum (collection) or product (multiply) of
 * buttons still on the board; picking buttons that make it clears them. An empty board opens
 * LatestLevelActivity, and a timeout or back ends the game in SaveActivity.
 */
public class GameActivity extends Activity {
	TextView textViewQuestionNumber, textViewTimeLeft, textViewLevel, textViewPoint;
	Button buttonPause;
	Random random;
	CountDownTimer countDownTimer;
	long millisLeft;
	boolean timerOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		setTitle(ConfList.processName);

		textViewQuestionNumber = (TextView) findViewById(R.id.textViewQuestionNumber);
		textViewTimeLeft = (TextView) findViewById(R.id.textViewTimeLeft);
		textViewLevel = (TextView) findViewById(R.id.textViewLevel);
		textViewPoint = (TextView) findViewById(R.id.textViewPoint);
		buttonPause = (Button) findViewById(R.id.buttonPause);
		buttonPause.setOnClickListener(pauseListener);

		textViewLevel.setText(getResources().getString(R.string.level) + " " + ConfList.level);
		textViewPoint.setText(getResources().getString(R.string.point) + " : " + ConfList.point);
		random = new Random();
		timerOn = MMConstant.getPref(MMConstant.SWITCH_TIME, getApplicationContext());
		dealBoard();
		newQuestion();
	}

	/**
	 * Fills the board with 4 rows of 4 buttons. The ConfList lists are parallel: index i holds the
	 * button, its value and its default and disabled images.
	 */
	private void dealBoard() {
		int fontSize = Integer.valueOf(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext()));
		int[] images = {R.drawable.blue_default, R.drawable.green_default, R.drawable.red_default, R.drawable.yellow_default};
		ConfList.buttonNameList.clear();
		ConfList.buttonRandomValue.clear();
		ConfList.buttonDefaultImageList.clear();
		ConfList.buttonDisabledImageList.clear();
		LinearLayout board = (LinearLayout) findViewById(R.id.linearLayoutBoard);
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(this);
			board.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			for (int column = 0; column < 4; column++) {
				int value = random.nextInt(ConfList.generateMaxNumberLimit) + 1;
				Button button = new Button(this);
				button.setText(String.valueOf(value));
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				button.setTextColor(Color.BLACK);
				int image = images[random.nextInt(images.length)];
				ConfList.buttonDefaultImageList.add(image);
				ConfList.buttonDisabledImageList.add(R.drawable.grey_default);
				button.setBackgroundResource(image);
				button.setOnClickListener(numberListener);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				params.setMargins(4, 4, 4, 4);
				line.addView(button, params);
				ConfList.buttonNameList.add(button);
				ConfList.buttonRandomValue.add(value);
			}
		}
		ConfList.buttonNumber = ConfList.buttonNameList.size();
	}

	/**
	 * Adds (collection) or multiplies (multiply) value into total; the first value stands alone.
	 */
	private long combine(long total, int value, boolean first) {
		if (first) {
			return value;
		}
		return ConfList.mutiplyCollectionControl == 1 ? total * value : total + value;
	}

	/**
	 * Builds the question from random buttons still on the board until it reaches
	 * questionMinNumberLimit or none is left, so it can always be answered.
	 */
	private void newQuestion() {
		ConfList.temporaryList.clear();
		ConfList.totalSelected = 0;
		ArrayList<Integer> onBoard = new ArrayList<Integer>();
		for (int i = 0; i < ConfList.buttonNameList.size(); i++) {
			if (ConfList.buttonNameList.get(i).getVisibility() == View.VISIBLE) {
				onBoard.add(i);
			}
		}
		Collections.shuffle(onBoard, random);
		ConfList.questionNumber = 0;
		for (int i = 0; i < onBoard.size() && ConfList.questionNumber < ConfList.questionMinNumberLimit; i++) {
			ConfList.questionNumber = combine(ConfList.questionNumber, ConfList.buttonRandomValue.get(onBoard.get(i)), i == 0);
		}
		textViewQuestionNumber.setText(String.valueOf(ConfList.questionNumber));
		startTimer(ConfList.countTimerSpeed);
	}

	View.OnClickListener numberListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int index = ConfList.buttonNameList.indexOf(view);
			view.setEnabled(false);
			view.setBackgroundResource(ConfList.buttonDisabledImageList.get(index));
			ConfList.totalSelected = (int) combine(ConfList.totalSelected, ConfList.buttonRandomValue.get(index), ConfList.temporaryList.isEmpty());
			ConfList.temporaryList.add((Button) view);
			if (ConfList.totalSelected == ConfList.questionNumber) {
				// Answered: the picked buttons leave the board.
				for (Button picked : ConfList.temporaryList) {
					picked.setVisibility(View.INVISIBLE);
				}
				ConfList.buttonNumber = ConfList.buttonNumber - ConfList.temporaryList.size();
				if (ConfList.buttonNumber == 0) {
					ConfList.level = ConfList.level + 1;
					stopTimer();
					startActivity(new Intent(getApplicationContext(), LatestLevelActivity.class));
					finish();
				} else {
					newQuestion();
				}
			} else if (ConfList.totalSelected > ConfList.questionNumber) {
				// Passed the question: the picks are undone and the player tries again.
				for (Button picked : ConfList.temporaryList) {
					picked.setEnabled(true);
					picked.setBackgroundResource(ConfList.buttonDefaultImageList.get(ConfList.buttonNameList.indexOf(picked)));
				}
				ConfList.temporaryList.clear();
				ConfList.totalSelected = 0;
			}
		}
	};

	View.OnClickListener pauseListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			ConfList.pauseGameControl = 1;
			stopTimer();
			startActivity(new Intent(getApplicationContext(), Pause.class));
		}
	};

	/**
	 * Counts millis down on screen while the timer switch is on; running out ends the game.
	 */
	private void startTimer(long millis) {
		stopTimer();
		if (!timerOn) {
			return;
		}
		millisLeft = millis;
		showTimeLeft();
		countDownTimer = new CountDownTimer(millis, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				millisLeft = millisUntilFinished;
				showTimeLeft();
			}

			@Override
			public void onFinish() {
				millisLeft = 0;
				showTimeLeft();
				endGame();
			}
		}.start();
	}

	private void stopTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	private void showTimeLeft() {
		textViewTimeLeft.setText(getResources().getString(R.string.time_left) + " " + (millisLeft + 999) / 1000);
	}

	private void endGame() {
		stopTimer();
		startActivity(new Intent(getApplicationContext(), SaveActivity.class));
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from Pause: the clock goes on from the time that was left.
		if (ConfList.pauseGameControl == 1) {
			ConfList.pauseGameControl = 0;
			startTimer(millisLeft);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back ends the game as a timeout does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			endGame();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimer();
	}
}
