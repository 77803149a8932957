/*
 * Launches the app the way a launcher does, through the package's launch intent. It prints the
 * first screen's title and every shown button, along with the score server address. It checks that
 * the launcher opens IntroActivity with seven visible buttons and that the font size preference
 * reads 25 after the launch.
 */
package com.rendanix.math.game.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher does, with the score server stand-in up and ConfList.url pointing
 * at it, and prints its main menu. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends WithScoreServer {

	@Test
	public void launcherOpensMainMenuAndStoresDefaultFontSize() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, MMConstant.YENI, context);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

		// The class is loaded from the intent's component name, so the activity built is the one
		// the launch intent names.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		List<Button> buttons = new ArrayList<Button>();
		collectButtons(activity.getWindow().getDecorView(), buttons);
		System.out.println("Started " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + "), score server at " + ConfList.url);
		for (Button button : buttons) {
			System.out.println("  [" + button.getText() + "]");
		}
		assertEquals(7, buttons.size());
		assertEquals("25", MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, context));
	}

	private static void collectButtons(View view, List<Button> buttons) {
		// Only shown buttons count, so hidden buttons in the menu layout stay out of the count of
		// seven; a Button is added without looking inside it.
		if (view instanceof Button && view.isShown()) {
			buttons.add((Button) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectButtons(((ViewGroup) view).getChildAt(i), buttons);
			}
		}
	}
}
