/*
 * A LinearLayout that shows the help screen when it is built from code.
 */
package com.rendanix.math.game.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Help extends LinearLayout {
Context context;
LayoutInflater inflater;
RelativeLayout relativeLayout;
	/**
	 * This constructor, used for XML inflation, does not inflate R.layout.help, so relativeLayout
	 * stays null on this path.
	 */
	public Help(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public Help(Context context) {
		super(context);
		this.context = context;				
		// Inflates the help layout into this view; this must come before findViewById can find
		// RelativeLayoutHelp.
		View.inflate(getContext(), R.layout.help, this);
	relativeLayout =(RelativeLayout) findViewById(R.id.RelativeLayoutHelp);
		init();
	}
	private void init() {
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	}
}
