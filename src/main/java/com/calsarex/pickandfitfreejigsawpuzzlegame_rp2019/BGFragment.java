/*
 * Shows the background shop as a grid backed by the adapter the activity supplies. Clicking a
 * cost-0 entry equips it. Any other entry is passed to the activity to buy, and the returned cost
 * array replaces the local one; the entry is selected only if its cost is now 0. Either way the
 * adapter's fields are updated in place, the grid is redrawn and the button sound plays.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

public class BGFragment extends Fragment
{
	View rootview;
	Context context;
	GridView grid;
	ActInterface actInterface;
	BGAdapter bgAdapter ;
	int[] bgCosts;
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		context=getActivity();
		// Throws ClassCastException if the host activity doesn't implement ActInterface.
		actInterface=(ActInterface)context;
		rootview = inflater.inflate(R.layout.bg_fragment,container, false );
				grid =rootview.findViewById(R.id.grid_bg);
				
				bgCosts=actInterface.getBGCosts();
				bgAdapter = actInterface.getBGAdapter();
		
		grid.setAdapter(bgAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int selectedID, long id)
			{
				if(bgCosts[selectedID]==0)//selected
				{
					actInterface.setCurrentBG(selectedID);
					actInterface.changeLocalBG(selectedID);
					bgAdapter.coins=bgCosts;
					bgAdapter.selectedID=selectedID;
					bgAdapter.notifyDataSetChanged();
				}
				else//try to buy
				{
					// buyBg returns the whole updated cost array. If the purchase leaves this
					// entry's cost above 0, the highlight stays where it was.
					bgCosts=actInterface.buyBg(selectedID);
					bgAdapter.coins=bgCosts;
					if(bgCosts[selectedID]==0)
						bgAdapter.selectedID=selectedID;
					bgAdapter.notifyDataSetChanged();
				}
				actInterface.playButtonSound();
			}
		});
		
		return rootview;
	}
}
