/*
 * Feeds the frame grid: each cell shows a frame image, then either its coin cost or the equip text
 * when the cost is 0, with a dark background on the selected position. Every frame drawable is
 * loaded once in the constructor and then looked up by resource id in getView, so scrolling does
 * not reload resources. The caller overwrites the package fields coins and selectedID and then
 * calls notifyDataSetChanged to refresh. removeDrawables drops the cached images.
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
import android.widget.TextView;

import java.util.ArrayList;

public class FramesAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Resource ids, one per cell; its length sets getCount, so coins needs at least as many
     * entries.
     */
    int[] frameImageIds;
    /**
     * Parallel to drawableIDs: drawables.get(i) is the image loaded for drawableIDs.get(i).
     */
    ArrayList<Drawable> drawables;
    ArrayList<Integer> drawableIDs;
    BasicFunctions basicFunctions;
    int[] coins;
    int selectedID;

    public FramesAdapter(Context c, int[] frames, int[] coins, BasicFunctions bf, int selectedID) {
        mContext = c;
        frameImageIds = frames;
        this.coins = coins;
        this.selectedID = selectedID;
        basicFunctions = bf;
        setDrawables();
        runGC();
    }

    public int getCount() {
        return frameImageIds.length;
    }

    /**
     * No item objects are exposed; the fragment's click listener works from the position alone.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Read first, so a coins array shorter than frameImageIds throws
        // ArrayIndexOutOfBoundsException here.
        int coinValue = coins[position];
        if (convertView == null) {
            // A recycled view is reused as is, which is why the info bar, text and background are
            // set on both branches below, so no stale state from another cell remains.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.frame_grid_element, null);
        }
        ImageView imageView = convertView.findViewById(R.id.gridImageview);
        TextView coinText = convertView.findViewById(R.id.coinValue);
        ConstraintLayout cl = convertView.findViewById(R.id.constraintLayout);
        if (coinValue == 0) {
            convertView.findViewById(R.id.info_bar).setVisibility(View.GONE);
            coinText.setText(mContext.getResources().getString(R.string.equip));
        } else {
            convertView.findViewById(R.id.info_bar).setVisibility(View.VISIBLE);
            coinText.setText(coinValue + "");
        }
        imageView.setImageDrawable(getDrawable(frameImageIds[position]));
        // Only the position equal to selectedID gets the dark background; a selectedID outside the
        // grid highlights no cell.
        if (selectedID == position) {
            cl.setBackgroundColor(mContext.getResources().getColor(R.color.black_70));
        } else {
            cl.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        return convertView;
    }

    void setDrawables() {
        drawables = new ArrayList<>();
        drawableIDs = new ArrayList<>();
        for (int i = 0; i < frameImageIds.length; i++) {
            drawables.add(mContext.getResources().getDrawable(frameImageIds[i]));
            drawableIDs.add(frameImageIds[i]);
        }
    }

    /**
     * indexOf returns -1 for an id that was never cached and get(-1) throws; the catch turns that
     * into null, as it also does once removeDrawables has set the lists to null.
     */
    Drawable getDrawable(int id) {
        if (id < 0) {
            return null;
        }
        try {
            return drawables.get(drawableIDs.indexOf(id));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requests finalization and a garbage collection, ignoring any exception from each call.
     */
    void runGC() {
        try {
            System.runFinalization();
        } catch (Exception e) {
        }
        try {
            Runtime.getRuntime().gc();
        } catch (Exception e) {
        }
        try {
            System.gc();
        } catch (Exception e) {
        }
    }


    void removeDrawables() {
        try {
            for (int i = 0; i < drawableIDs.size(); i++) {
                drawableIDs.remove(0);
                drawables.remove(0);
            }
            drawables = null;
            drawableIDs = null;
            runGC();
        } catch (Exception e) {
        }
    }
}
