/*
 * Screen shown between levels: it displays the current level and, when the player continues,
 * applies that level's difficulty step and point bonus to ConfList, then starts GameActivity
 * again. Back goes to IntroActivity instead.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class LatestLevelActivity extends Activity {
Button buttonLatestLevel;
TextView textViewLevelNumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.latest_level);
		buttonLatestLevel = (Button) findViewById(R.id.button1LatestLevelSatrt);
		textViewLevelNumber = (TextView) findViewById(R.id.textView1LevelNumber);
		textViewLevelNumber.setText(ConfList.level+"."+getResources().getString(R.string.level));
		buttonLatestLevel.setOnClickListener(new View.OnClickListener() {		
			@Override						
			public void onClick(View view) {
                   // Every fifth level raises the difficulty: at level 5, limits of 10 and 10
                   // become 15 and 11.
                   if(ConfList.level%5==0)
                   {ConfList.questionMinNumberLimit = ConfList.questionMinNumberLimit+5;
                   ConfList.generateMaxNumberLimit = ConfList.generateMaxNumberLimit+1;}
				// Slow games (a 30000 ms timer) add 5 points per level, and fast games add 10.
				if(ConfList.countTimerSpeed == 30000){
					ConfList.point=ConfList.point+5;
				}else{
					ConfList.point=ConfList.point+10;
				}
				startActivity(new Intent(getApplicationContext(),GameActivity.class));
				// Finishing removes this screen from the stack, so back from the game does not
				// return here.
				finish();
			}
		});	
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if(keyCode==KeyEvent.KEYCODE_BACK)
	{ Intent intent = new Intent(getApplicationContext(),IntroActivity.class);
	// CLEAR_TOP removes the activities above the existing IntroActivity instead of stacking a new
	// menu on top.
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);
		return false;
	}
	
	return super.onKeyDown(keyCode, event);
}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
