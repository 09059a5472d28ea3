/*
 * Moves a SquareLayout up and down as a finger drags it by changing its top margin inside a
 * RelativeLayout, and copies each new margin into the layout through setY1. ACTION_DOWN records
 * the distance between the touch and the top margin, and each ACTION_MOVE keeps that distance so
 * the view does not jump. Moves are clamped so the whole square, of height size, stays between 0
 * and screenHeight.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.layout.SquareLayout;

public class ImageTouchListener implements View.OnTouchListener {

    int size;
    int screenHeight;
    NewImageActivity activity;

    ImageTouchListener(int size, int screenHeight, NewImageActivity activity){
        this.size = size;
        this.screenHeight = screenHeight;
        this.activity = activity;
    }

    private float xDelta;
    private float yDelta;
    private float cx;
    private float cy;

    public boolean onTouch(View view, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        // The view must be a SquareLayout with RelativeLayout parameters, or these casts throw.
        SquareLayout squareLayout = (SquareLayout) view;
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                yDelta = y - lParams.topMargin;
                lParams.topMargin = (int) (y - yDelta);
                cx = event.getRawX();
                cy = event.getRawY();
                squareLayout.setLayoutParams(lParams);
                squareLayout.setY1(lParams.topMargin);
                if(lParams.topMargin<0)
                    lParams.topMargin = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with screenHeight 1920 and size 600, a computed margin of 1500 would
                // push the bottom to 2100, so it is set to 1320; a negative margin becomes 0.
                lParams.topMargin = (int) (y - yDelta);
                if(screenHeight<(lParams.topMargin+size))
                    lParams.topMargin = screenHeight - size;
                else if(lParams.topMargin<0)
                    lParams.topMargin = 0;
                view.setLayoutParams(lParams);
                squareLayout.setY1(lParams.topMargin);
                break;
        }
        // Runs after every touch event, and any exception from it is ignored so the drag
        // continues.
        try {
            activity.makeFullScreen();
        }catch (Exception e){}
        return true;
    }
}
