/*
 * Page view for the table pager, built on LinearLayout. Constructed from a context alone, it
 * inflates R.layout.seven into itself and caches the inflated RelativeLayout and ImageView.
 * Constructed with an AttributeSet, it inflates no content and leaves those cached references
 * null.
 */
package kid.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendanix.math.game.free.R;

public class SevenLayout extends LinearLayout{
	LayoutInflater inflater;
	Context context;
	RelativeLayout relativeLayout;
	ImageView imageViewSeven;
	
	public SevenLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public SevenLayout(Context context) {
		super(context);
		this.context = context;
		// Inflation comes first because the lookups that follow search only this view's own
		// children.
		View.inflate(getContext(), R.layout.seven, this);
		relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutSeven);
		imageViewSeven = (ImageView) findViewById(R.id.imageView7Seven);
		init();
	}
	
	private void init(){
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
}
