/*
 * Wraps the five layout resource in a LinearLayout. Created in code with only a Context, it
 * inflates that resource into itself and keeps the inflated RelativeLayout and ImageView in
 * fields.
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

public class FiveLayout extends LinearLayout {
	Context context ;
	RelativeLayout relativeLayout ;
	LayoutInflater inflater ;
	ImageView imageViewFive;
	/**
	 * This is the constructor used when the view comes from XML attributes. It stores the context
	 * and calls init but inflates nothing, so relativeLayout and imageViewFive stay null on this
	 * path.
	 */
	public FiveLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		init();
	}

	public FiveLayout(Context context) {
		super(context);
		this.context = context ;
		
	        View.inflate(getContext(), R.layout.five, this);
	        relativeLayout=(RelativeLayout)this.findViewById(R.id.RelativeLayoutFive);
	        imageViewFive = (ImageView)findViewById(R.id.imageView5Five);
	        init();
			
	}
	
	private void init() {
		LinearLayout.LayoutParams params = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
	}

}
