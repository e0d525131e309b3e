/*
 * Feeds a ViewPager three help pages: the first two are stretched full-size images, and the last
 * is an inflated layout whose button opens the login screen. instantiateItem returns the page view
 * itself as the key object. That is why isViewFromObject compares by identity and destroyItem
 * removes that same object from the container.
 */
package com.js.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.js.ac_orient.R;

public class HelpPageAdapter extends PagerAdapter{
	private int[] imageIds={R.drawable.im_help1,R.drawable.im_help2,R.drawable.im_help3};
	/**
	 * Package-visible so that StartLoginClickListener can start activities from it and finish it.
	 */
	Activity activity = null;
	
	
	
	
	public HelpPageAdapter(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// The last position shows the inflated layout instead of its image id.
		if(position == imageIds.length-1){
			LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = mInflater.inflate(R.layout.third_view,null);
			Button btn = (Button)view.findViewById(R.id.btnStartFeel);
			container.addView(view);
			btn.setOnClickListener(new StartLoginClickListener(this));
		} else {
			ImageView iv=new ImageView(activity);
			view = iv;
			iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			
			iv.setImageResource(imageIds[position]);
			container.addView(iv);
		}
		return view;
	}
	
	
}
