/*
 * Hosts the score and help pages in a ViewPager with a title indicator. onCreate first sets
 * ConfList.internetControl from the current connectivity and only then builds MyPagerAdapter,
 * whose constructor builds every page. MultiplyScoreLayout reads that flag in its own constructor,
 * so this order decides whether it starts a request. The back key simply finishes the activity.
 */
package com.rendanix.math.game.free;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;

/**
 * Pager with a help page, the local score list and the online collection and multiply score lists.
 */
public class ScoreListActivity extends Activity
{

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_view_page);



		// The flag is reset to 0 on every creation, so a value left from an earlier visit does not
		// outlast a lost connection.
		ConfList.internetControl = 0;

		if (isOnline())
		{
			ConfList.internetControl = 1;
		}
		else
		{
			Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.internetControl), Toast.LENGTH_SHORT);
			toast.show();
		}



		ViewPager myPager = (ViewPager) findViewById(R.id.viewPager);
		myPager.setAdapter(new MyPagerAdapter(this));

		TitlePageIndicator titlePageIndicator = (TitlePageIndicator) findViewById(R.id.indicator);
		titlePageIndicator.setViewPager(myPager);
		titlePageIndicator.setCurrentItem(0);
		titlePageIndicator.clearAnimation();

	}


	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean isOnline()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}


	private class MyPagerAdapter extends PagerAdapter
	{
		/**
		 * Titles are in the same order as the pages added to views, because getPageTitle indexes
		 * this array by page position.
		 */
		private final String[] titles = new String[]{getString(R.string.help), getString(R.string.local_score_list), getString(R.string.collection_score_list), getString(R.string.multiply_score_list)};
		private ArrayList<LinearLayout> views = new ArrayList<LinearLayout>();

		/**
		 * All pages are built eagerly, so the local score database is read and the online lists'
		 * requests are started while the adapter is constructed.
		 */
		public MyPagerAdapter(Context context)
		{
			super();



			views.add(new Help(context));
			views.add(new LocalScoreLayout(context));
			views.add(new CollectionnScoreList(context));
			views.add(new MultiplyScoreLayout(context));

		}

		@Override
		public int getCount()
		{
			return views.size();
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titles[position];
		}


		/**
		 * Removing a page only detaches it from the pager; it stays in views for the next
		 * instantiateItem.
		 */
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView((LinearLayout) object);
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			// Pages are built once and kept in views, so instantiating adds the same view back
			// instead of creating a new one, and its loaded rows survive being scrolled away.
			View v = views.get(position);
			((ViewPager) container).addView(v);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object o)
		{
			// Each page is returned as its own key, so an identity comparison is enough.
			return view == o;
		}

		@Override
		public void finishUpdate(View container)
		{
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public Parcelable saveState()
		{
			// No state is saved and restoreState ignores its input, so the adapter keeps nothing
			// across a saved-state cycle.
			return null;
		}

		@Override
		public void startUpdate(View container)
		{
		}

	}

}
