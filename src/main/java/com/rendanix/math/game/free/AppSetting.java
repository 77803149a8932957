/*
 * Lets the user toggle the timer preference and step the number-button font size, saving each
 * change at once through MMConstant's preference helpers. onCreate binds the switch and the two
 * buttons, then appSettingInitialData puts the stored size in the label. Each button reads the
 * stored text, moves it by one and writes it back only when the result stays in range, so the
 * label and the stored value change together.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class AppSetting extends Activity {
	Switch switchTimeSetting;
	Button buttonTVAddition, buttonTVSubtraction;
	TextView textViewFontSizeValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_setting);
		
		switchTimeSetting = (Switch) findViewById(R.id.switchTimeSetting);
		// The switch starts from the saved SWITCH_TIME value, and the listener is attached after
		// that, so setting the first state does not write the preference back.
		switchTimeSetting.setChecked(MMConstant.getPref(MMConstant.SWITCH_TIME, getApplicationContext()));
		switchTimeSetting.setOnCheckedChangeListener(listenerSwitchTime);
		
buttonTVAddition = (Button) findViewById(R.id.buttonTVFontAddition);
buttonTVSubtraction = (Button) findViewById(R.id.buttonTVFontSubtraction);

textViewFontSizeValue = (TextView) findViewById(R.id.textViewFontSizeValue);

buttonTVAddition.setOnClickListener(listenerButtonTVAddition);
buttonTVSubtraction.setOnClickListener(listenerButtonTVSubtraction);

appSettingInitialData();
	}
	
	CompoundButton.OnCheckedChangeListener listenerSwitchTime = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
	MMConstant.putPref(MMConstant.SWITCH_TIME,isChecked , getApplicationContext());		
		}
	};
View.OnClickListener listenerButtonTVAddition = new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		// Parses the stored text as an int, so it expects a number here; IntroActivity replaces
		// the YENI marker with the default size when it starts.
		int value = Integer.valueOf(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext()));
		value+=1;
		// Upper bound: from 100 a press computes 101 and nothing changes.
		if(value<=100)
		{MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, String.valueOf(value), getApplicationContext());
		textViewFontSizeValue.setText(String.valueOf(value));}
	}
};

View.OnClickListener listenerButtonTVSubtraction = new View.OnClickListener() {	
	@Override
	public void onClick(View view) {
		int value = Integer.valueOf(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext()));
		value+=-1;
		// The lower bound is strict: from 11 a press computes 10 and is dropped, so these buttons
		// never store a size below 11.
		if(value>10)
		{MMConstant.putPrefText(MMConstant.NUMBTN_FONT_SIZE, String.valueOf(value), getApplicationContext());
		textViewFontSizeValue.setText(String.valueOf(value));}	
	}
};

private void appSettingInitialData()
{
// Shows NUMBTN_DEFAULT_FONT_SIZE when the stored text equals YENI, ignoring case; this only sets
// the label and writes nothing.
int value = !MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext()).equalsIgnoreCase(MMConstant.YENI)?
Integer.valueOf(MMConstant.getPrefText(MMConstant.NUMBTN_FONT_SIZE, getApplicationContext())):MMConstant.NUMBTN_DEFAULT_FONT_SIZE;
textViewFontSizeValue.setText(String.valueOf(value));

}

private void showMessage(String value)
{
	Toast.makeText(getApplicationContext(), value,Toast.LENGTH_LONG).show();
}
}
