/*
 * Shows the multiplication tables as ten swipeable pages in a ViewPager, titled through a
 * TitlePageIndicator. A private PagerAdapter builds ten custom layouts, OneLayout through
 * TenLayout, once at construction. It then attaches and detaches those same instances as the pager
 * requests pages. The Back key closes the screen directly.
 */
package kid.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendanix.math.game.free.R;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;

public class MultipTableActivity extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multip_table_view_page);

		ViewPager pager = (ViewPager)findViewById(R.id.viewPager);
		pager.setAdapter(new MyPagerAdapter(this));
		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.indicator);
		// The indicator has to be bound to the pager before setCurrentItem, since it moves the
		// pager it is attached to.
		indicator.setViewPager(pager);
		// Index 1 is zero-based, so the screen opens on the second page, TwoLayout.
		indicator.setCurrentItem(1);
		indicator.clearAnimation();
	}
	
	/**
	 * Back finishes the activity and returns false. Every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private class MyPagerAdapter extends PagerAdapter {

        /**
         * Titles are matched to pages by index, so titles[i] labels views.get(i). Both lists hold
         * ten entries and must keep the same order.
         */
        private final String[] titles = { getString(R.string.one), getString(R.string.two), getString(R.string.three), getString(R.string.four), getString(R.string.five), getString(R.string.six), getString(R.string.seven), getString(R.string.eight), getString(R.string.nine), getString(R.string.ten) };

        private ArrayList<LinearLayout> views = new ArrayList<LinearLayout>();

        /**
         * Creates all ten pages up front. Pages are never rebuilt, only added to or removed from
         * the pager.
         */
        public MyPagerAdapter(Context context) {
        	views.add(new OneLayout(context));
        	views.add(new TwoLayout(context));
        	views.add(new ThreeLayout(context));
        	views.add(new FourLayout(context));
        	views.add(new FiveLayout(context));
        	views.add(new SixLayout(context));
        	views.add(new SevenLayout(context));
        	views.add(new EightLayout(context));
        	views.add(new NineLayout(context));
        	views.add(new TenLayout(context));
        }

		/**
		 * Removes the page from the pager but keeps it in views, so instantiateItem can attach the
		 * same instance again later.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager)collection).removeView((LinearLayout)view);
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public int getCount() {
			return this.views.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		/**
		 * Returns the view itself as the page key, which is why isViewFromObject can compare the
		 * two with ==.
		 */
		@Override
		public Object instantiateItem(View collection, int position) {

			View v = views.get(position);
			((ViewPager)collection).addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}		

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		/**
		 * Returning null saves no adapter state, and restoreState ignores whatever it receives.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
   }
}
