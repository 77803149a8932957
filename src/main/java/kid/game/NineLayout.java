/*
 * Custom LinearLayout for one multiplication-table page. The context-only constructor, which
 * MultipTableActivity uses, inflates R.layout.nine into this view and looks up its RelativeLayout
 * and ImageView. The attribute-set constructor inflates nothing, so those fields stay null.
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

public class NineLayout extends LinearLayout{
	LayoutInflater inflater;
	Context context;
	RelativeLayout relativeLayout;
	ImageView imageViewNine;
	
	public NineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public NineLayout(Context context) {
		super(context);
		this.context = context;
		// Inflation has to happen before findViewById, since the child views only exist once the
		// layout is added to this view.
		View.inflate(getContext(), R.layout.nine, this);
		relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayoutNine);
		imageViewNine = (ImageView) findViewById(R.id.imageView9Nine);
		init();
	}
	
	private void init(){
		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
}
