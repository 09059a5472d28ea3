package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter for backgrounds. A cost of 0 means owned: the buy button is hidden and the equip
 * label is shown. The row at selectedID is highlighted green.
 */
public class BGAdapter extends BaseAdapter
{
	private Context mContext;
	int[] frameImageIds;
	int[] coins;int selectedID;
	BasicFunctions basicFunctions;
	public BGAdapter(Context c, int[] l,int[] costs,BasicFunctions b,int s)
	{
		mContext = c;
		frameImageIds = l;
		coins=costs;
		selectedID=s;
		basicFunctions=b;
		setDrawables();
	}
	 public int getCount()
	 {
		 return this.frameImageIds.length;
	 }
	 public Object getItem(int position)
	 {
		 return null;
	 }
	 public long getItemId(int position)
	 {
		 return 0;
	 }
	 public View getView(int position, View convertView, ViewGroup parent)
	 {
		 // coins must have at least as many entries as frameImageIds, since getCount is based only
		 // on frameImageIds.
		 int cost=coins[position];
		 if (convertView == null)
		 {
			 convertView = LayoutInflater.from(mContext).inflate(R.layout.bg_grid_element ,null);
		 }
		 
		 ImageView coinImage=(ImageView) convertView.findViewById(R.id.coin);
		 TextView coinText=(TextView)convertView.findViewById(R.id.coinValue);
		 
		 ConstraintLayout constraintLayout=(ConstraintLayout)convertView.findViewById(R.id.constraintLayout);
		 LinearLayout infoBar=(LinearLayout) convertView.findViewById(R.id.info_bar);
		 
		 if(cost==0)
		 {
			 convertView.findViewById(R.id.buyButton).setVisibility(View.GONE);
			 coinText.setText(mContext.getResources().getString(R.string.equip));
		 }
		 else
		 {
			 convertView.findViewById(R.id.buyButton).setVisibility(View.VISIBLE);
			 coinText.setText(""+(cost));
		 }		
		 
		 // The lookup is by resource id, not position. It yields null for a negative or uncached
		 // id, which leaves the bar without a background.
		 infoBar.setBackground(getDrawable(frameImageIds[position]));
		 if(selectedID==position)
			 constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ps_green));
		 else
			 constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		
		return convertView;
	}	
	
	ArrayList<Drawable> drawables;
	ArrayList<Integer> drawableIDs;
	
	/**
	 * Loads every drawable once, up front. Both lists are filled in the same order, so an id's
	 * index in drawableIDs is also its drawable's index.
	 */
	void setDrawables()
	{
		drawables=new ArrayList<Drawable>();
		drawableIDs=new ArrayList<Integer>();
		for(int tempCount=0;tempCount<frameImageIds.length;tempCount++)
		{
			drawables.add(mContext.getResources().getDrawable(frameImageIds[tempCount]));
			drawableIDs.add(frameImageIds[tempCount]);
		}
	}
	
	Drawable getDrawable(int n)
	{
		if(n<0)
			return null;
		try{
			// An unknown id gives indexOf -1 and get(-1) throws. After removeDrawables the lists
			// are null. Both cases end in the catch and return null.
			return drawables.get(drawableIDs.indexOf(n));
		}catch(Exception e)
		{
			return null;
		}
	}
	
	void removeDrawables()
	{
		try{
			for(int i=0;i<drawableIDs.size();i++)
			{
				drawableIDs.remove(0);
				drawables.remove(0);
			}
			drawables=null;
			drawableIDs=null;
			runGC();
		}catch(Exception e)
		{
		}
	}
	
	void runGC()
	{
		try{
		System.runFinalization();
		}catch(Exception e){}
		try{
		Runtime.getRuntime().gc();
		}catch(Exception e){}
		try
		{
		System.gc();
		}catch(Exception e){}	
	}
}
