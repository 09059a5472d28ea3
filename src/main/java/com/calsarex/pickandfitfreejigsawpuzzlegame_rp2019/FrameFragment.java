/*
 * Shows the frame shop as a grid and handles taps on its cells. The hosting activity must
 * implement ActInterface, and it supplies both the cost array and the adapter, so the fragment and
 * the activity share that adapter. Tapping a frame whose cost is 0 equips it. Tapping a priced
 * frame asks the activity to buy it and adopts the returned costs. Either way the adapter is
 * redrawn and a button sound is tried.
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

public class FrameFragment extends Fragment {
    View rootview;
    GridView grid;
    Context context;
    int[] frameCosts;
    ActInterface actInterface;
    FramesAdapter framesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // The cast throws ClassCastException if the hosting activity does not implement
        // ActInterface.
        actInterface = (ActInterface) context;
        rootview = inflater.inflate(R.layout.frames_fragment, container, false);
        grid = rootview.findViewById(R.id.grid);
        frameCosts = actInterface.getFrameCosts();
        framesAdapter = actInterface.getFrameAdapter();
        grid.setAdapter(framesAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cost 0 marks a frame that can be equipped without buying, and the adapter shows
                // the equip label for it.
                if (frameCosts[position] == 0) {
                    actInterface.setCurrentFrame(position);
                    framesAdapter.coins = frameCosts;
                    framesAdapter.selectedID = position;
                    framesAdapter.notifyDataSetChanged();
                } else {
                    // buyFrame returns the costs after the attempt; if this frame's cost is still
                    // nonzero, the highlight stays on the previously selected frame.
                    frameCosts = actInterface.buyFrame(position);
                    framesAdapter.coins = frameCosts;
                    if (frameCosts[position] == 0) {
                        framesAdapter.selectedID = position;
                    }
                    framesAdapter.notifyDataSetChanged();
                }
                // Sound errors are swallowed so they cannot affect the selection already made
                // above.
                try {
                    actInterface.playButtonSound();
                } catch (Exception e) {
                }
            }
        });
        return rootview;
    }
}
