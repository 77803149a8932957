/*
 * Shows the pause layout as its own activity; the resume button finishes it, which returns the
 * user to the activity beneath it on the back stack.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Pause extends Activity

{
	Button buttonResume;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pause);

		buttonResume = (Button) findViewById(R.id.button1Resume);
		buttonResume.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}


}
