package com.rendanix.math.game.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

/**
 * Robolectric keeps static fields between tests: reset puts ConfList back to its starting values.
 * click taps a view and returns the intent of the activity that the tap started, if any.
 */
public class GameState {
	public static void reset() {
		ConfList.level = 1;
		ConfList.oldLevel = 1;
		ConfList.point = 0;
		ConfList.questionMinNumberLimit = 10;
		ConfList.generateMaxNumberLimit = 10;
		ConfList.countTimerSpeed = 30000;
		ConfList.mutiplyCollectionControl = 0;
		ConfList.internetControl = 0;
		ConfList.pauseGameControl = 0;
		ConfList.processName = "";
		ConfList.kidsProcessName = "";
	}

	public static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}
}
