/*
 * Checks the settings screen opened from the intro menu. The plus and minus font buttons move the
 * number-button font size one step at a time, and the test expects the stored value and the shown
 * value to match and to stop at 11 and at 100. The timer switch writes its state to the
 * preferences, and the test expects that state to show again when the screen is reopened. Each
 * test reaches the screen through the intro's own setting button, so AppSetting gets the intent
 * the app builds.
 */
package com.rendanix.math.game.free;

import static com.rendanix.math.game.free.GameState.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {
	Intent settings;

	@Before
	public void setUp() {
		// ConfList is static and keeps its values from test to test, so it goes back to starting
		// values before the intro is built.
		GameState.reset();
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
		// The intent that the setting button starts is kept, so each open() builds AppSetting the
		// way the app would.
		settings = click(intro, R.id.button7Setting);
	}

	private AppSetting open() {
		return Robolectric.buildActivity(AppSetting.class, settings).setup().get();
	}

	private static String shown(AppSetting setting) {
		return ((TextView) setting.findViewById(R.id.textViewFontSizeValue)).getText().toString();
	}

	private static String stored(AppSetting setting) {
		return MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, setting);
	}

	@Test
	public void plusAndMinusChangeTheStoredAndShownFontSizeWithin11To100() {
		AppSetting setting = open();
		assertEquals("25", shown(setting));
		setting.findViewById(R.id.buttonTVFontAddition).performClick();
		assertEquals("26", shown(setting));
		assertEquals("26", stored(setting));
		setting.findViewById(R.id.buttonTVFontSubtraction).performClick();
		setting.findViewById(R.id.buttonTVFontSubtraction).performClick();
		assertEquals("24", shown(setting));
		assertEquals("24", stored(setting));

		// Writing the preference before reopening makes the new screen read 100, so the next plus
		// press tests the upper bound; the same is done with 11 for the lower bound.
		MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, "100", setting);
		setting = open();
		setting.findViewById(R.id.buttonTVFontAddition).performClick();
		assertEquals("100", shown(setting));
		assertEquals("100", stored(setting));

		MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, "11", setting);
		setting = open();
		setting.findViewById(R.id.buttonTVFontSubtraction).performClick();
		assertEquals("11", shown(setting));
		assertEquals("11", stored(setting));
	}

	@Test
	public void theTimerSwitchShowsTheStoredStateOnReopening() {
		AppSetting setting = open();
		Switch timer = (Switch) setting.findViewById(R.id.switchTimeSetting);
		// The switch starts checked, so an untouched preference counts as timer on, and one click
		// turns it off.
		assertTrue(timer.isChecked());
		timer.performClick();
		assertFalse(MMConstant.getPref(MMConstant.SWITCH_TIME, setting));
		assertFalse(((Switch) open().findViewById(R.id.switchTimeSetting)).isChecked());
	}
}
