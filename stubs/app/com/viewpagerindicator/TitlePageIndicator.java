// Stand-in for the ViewPagerIndicator library's TitlePageIndicator (see the class comment and README).
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the title indicator of the ViewPagerIndicator library, whose published build is
 * made for the old support ViewPager. It shows the title of the pager's current page, as the
 * adapter's getPageTitle gives it, and follows the pager's page changes.
 */
public class TitlePageIndicator extends TextView {
	private ViewPager viewPager;

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle(position);
			}
		});
		showTitle(pager.getCurrentItem());
	}

	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
	}

	private void showTitle(int position) {
		setText(viewPager.getAdapter().getPageTitle(position));
	}
}
