/*
 * Fills the background shop grid. Each cell shows a background preview and either its coin price
 * with a buy button or, at cost 0, an equip label, with a green highlight on the selected
 * position. Previews are decoded once in the constructor into two parallel lists keyed by resource
 * ID. The owning fragment writes coins and selectedID directly, then calls notifyDataSetChanged to
 * redraw.
 */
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

public class BGAdapter extends BaseAdapter
{
	private Context mContext;
	int[] bgImageIds;
	/**
	 * selectedID is a grid position, not a resource ID; it is compared against position in
	 * getView.
	 */
	int[] coins;int selectedID;
	BasicFunctions basicFunctions;
	public BGAdapter(Context c, int[] backgrounds,int[] costs,BasicFunctions bf,int selectedID)
	{
		mContext = c;
		bgImageIds = backgrounds;
		coins=costs;
		this.selectedID=selectedID;
		basicFunctions=bf;
		setDrawables();
	}
	 public int getCount()
	 {
		 return this.bgImageIds.length;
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
		 // coins must have at least as many entries as bgImageIds, since getCount is based only
		 // on bgImageIds.
		 int cost=coins[position];
		 // A recycled cell is reused, so every view property below is set on both branches, or a
		 // reused cell would keep the last cell's state.
		 if (convertView == null)
		 {
			 convertView = LayoutInflater.from(mContext).inflate(R.layout.bg_grid_element ,null);
		 }
		 
		 ImageView coinImage=convertView.findViewById(R.id.coin);
		 TextView coinText=convertView.findViewById(R.id.coinValue);
		 
		 ConstraintLayout constraintLayout=convertView.findViewById(R.id.constraintLayout);
		 LinearLayout infoBar=convertView.findViewById(R.id.info_bar);
		 
		 // A cost of 0 means the background can be equipped without buying, so the buy button is
		 // hidden and the price text is replaced.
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
		 
		 // The preview comes from the cache built by setDrawables; an ID not found there yields
		 // null and clears the bar's background.
		 infoBar.setBackground(getDrawable(bgImageIds[position]));
		 if(selectedID==position)
			 constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.ps_green));
		 else
			 constraintLayout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
		
		return convertView;
	}	
	
	ArrayList<Drawable> drawables;
	ArrayList<Integer> drawableIDs;
	
	/**
	 * Keeps drawables.get(i) matching drawableIDs.get(i), which getDrawable relies on; every
	 * background is decoded up front here.
	 */
	void setDrawables()
	{
		drawables=new ArrayList<Drawable>();
		drawableIDs=new ArrayList<Integer>();
		for(int tempCount=0;tempCount<bgImageIds.length;tempCount++)
		{
			drawables.add(mContext.getResources().getDrawable(bgImageIds[tempCount]));
			drawableIDs.add(bgImageIds[tempCount]);
		}
	}
	
	/**
	 * An unknown ID makes indexOf return -1 and get(-1) throw; a call after removeDrawables hits
	 * null lists. Both exceptions are caught and give null.
	 */
	Drawable getDrawable(int id)
	{
		if(id<0)
			return null;
		try{
			return drawables.get(drawableIDs.indexOf(id));
		}catch(Exception e)
		{
			return null;
		}
	}
	
	/**
	 * Empties and drops both cache lists and then requests garbage collection; any exception is
	 * swallowed.
	 */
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
	
	/**
	 * Each request sits in its own try, so a failure in one doesn't skip the others.
	 */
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
