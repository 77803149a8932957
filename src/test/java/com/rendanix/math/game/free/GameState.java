package com.rendanix.math.game.free;

/**
 * Robolectric keeps static fields between tests; this puts ConfList back to its starting values.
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
}
