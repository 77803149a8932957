/*
 * LinearLayout used as a page in the multiplication-table pager. With only a context, its
 * constructor inflates R.layout.three and keeps the inflated RelativeLayout and ImageView. The
 * constructor that takes XML attributes inflates nothing, leaving those two fields null.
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

public class ThreeLayout extends LinearLayout{
	LayoutInflater inflater;
	Context context;
	RelativeLayout relativeLayout;
	ImageView imageViewThree;
	
	public ThreeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public ThreeLayout(Context context) {
		super(context);
		this.context = context;
		// This step must precede the findViewById calls, which search only the children it adds.
		View.inflate(getContext(), R.layout.three, this);
		relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutThree);
		imageViewThree = (ImageView) findViewById(R.id.imageView3Three);
		init();
	}
	
	private void init(){
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
}
