/*
 * Drags a view by rewriting its LinearLayout margins from raw screen coordinates. On ACTION_DOWN
 * it records how far the finger is from the view's current margins and asks the GameActivity to
 * re-enter full screen. On ACTION_MOVE it applies that stored offset to the new touch point, and
 * other actions change nothing.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class ScaleTouchListener implements View.OnTouchListener {
    private float xDelta;
    private float yDelta;
    private float cx;
    private float cy;
    private GameActivity activity;
    int screenHeight, screenWidth;

    ScaleTouchListener(GameActivity activity, int width, int height){
        this.activity=activity;
        this.screenHeight=height;
        this.screenWidth=width;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The offset keeps the grabbed point under the finger: a left margin of 40 touched
                // at raw x 100 gives xDelta 60, so a move to x 130 sets the margin to 70.
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;

                lParams.topMargin=(int)(y-yDelta);
                cx=event.getRawX();
                cy=event.getRawY();

                activity.makeFullScreen();
                break;
            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (x - xDelta);
                lParams.topMargin = (int) (y - yDelta);
                v.setLayoutParams(lParams);
                break;

        }
        // Returning true consumes the event, which is what keeps the following MOVE events coming
        // to this listener after DOWN.
        return true;
    }

}
