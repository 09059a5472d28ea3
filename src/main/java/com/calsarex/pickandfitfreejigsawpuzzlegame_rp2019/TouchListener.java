/*
 * Drags a puzzle piece inside a RelativeLayout and snaps it to its home position. On DOWN it
 * stores the finger offset, lifts the piece by margin above the finger, re-enters full screen and
 * plays the pick-up sound; MOVE makes the piece follow. On UP a piece within a tenth of its
 * diagonal of xCoord and yCoord with angle 0 is placed exactly there, locked by clearing canMove
 * and reported to GameActivity.checkGameOver. A locked piece consumes every later touch without
 * moving.
 */
package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class TouchListener implements View.OnTouchListener {
    private float xDelta;
    private float yDelta;
    private float cx;
    private float cy;
    private GameActivity activity;
    int row_pieces;
    int margin=0;

    /**
     * row_pieces 12 gives a 100 px lift, 8 gives 50, and 6 or fewer gives none.
     */
    TouchListener(GameActivity activity,int row_pieces){
        this.activity=activity;
        this.row_pieces=row_pieces;
        // Larger boards lift the dragged piece further above the finger
        if(row_pieces>10){
            margin=100;
        }
        else if(row_pieces>6){
            margin=50;
        }
        else{
            margin=0;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();
        // The snap tolerance is a tenth of the piece's diagonal: a 100 by 100 piece has a diagonal
        // of about 141.4, so it snaps within 14 px on each axis after the int cast.
        double maxDistPiece= Math.sqrt(Math.pow(v.getWidth(),2) + Math.pow(v.getHeight(),2));
        maxDistPiece=maxDistPiece/10;
        Piece piece = (Piece)v;
        if(!piece.canMove){
            return true;
        }
        // Runs for every event, MOVE and UP included, not only on DOWN.
        activity.bringToFront(piece);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;

                // With yDelta taken from the current margin, this sets topMargin to its old value
                // minus margin.
                lParams.topMargin=(int)(y-yDelta-margin);

                /*Keep the piece from being pushed too far above the top edge*/
                if(lParams.topMargin + piece.pieceHeight/3<0){
                    // With pieceHeight 90, a topMargin of -40 gives -40 + 30 < 0, so it is reset
                    // to 0; a third of the piece may stick out above the top before this applies.
                    lParams.topMargin=0;
                }
                piece.setLayoutParams(lParams);
                cx=event.getRawX();
                cy=event.getRawY();
                piece.isTouched=true;

                activity.makeFullScreen();
                if(piece.canMove){
                    activity.playPickUP();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (x - xDelta);
                lParams.topMargin = (int) (y - yDelta-margin);

                /*Keep the piece from being pushed too far above the top edge*/
                if(lParams.topMargin + piece.pieceHeight/3<0){
                    lParams.topMargin=0;
                }
                v.setLayoutParams(lParams);
                break;
            case MotionEvent.ACTION_UP:
                // The distance is checked per axis against the stored home position, not as a
                // straight-line distance.
                int xDist = StrictMath.abs(piece.xCoord-lParams.leftMargin);
                int yDist = StrictMath.abs(piece.yCoord-lParams.topMargin);
                if (xDist <= (int) maxDistPiece && yDist <= (int) maxDistPiece && piece.angle==0) {
                    lParams.leftMargin = piece.xCoord;
                    lParams.topMargin = piece.yCoord;
                    piece.setLayoutParams(lParams);
                    // After this the canMove check at the start of onTouch ignores all further
                    // touches on the piece.
                    piece.canMove = false;
                    activity.checkGameOver(piece);
                }
                // A piece that has just snapped has canMove false and gets no put-down sound.
                if(piece.canMove){
                    activity.playPutDown();
                }
                float movedX = Math.abs(event.getRawX() - cx);
                float movedY = Math.abs(event.getRawY() - cy);
                // Movement under 10 px on both axes counts as a tap. The click fires and the lift
                // margin is removed, unless the piece has just snapped home.
                if (movedX < 10 && movedY < 10 && piece.canMove) {
                    v.performClick();
                    // On a tap the lift is undone, putting the piece back level with the finger.
                    lParams.topMargin = (int) (y - yDelta);
                    v.setLayoutParams(lParams);
                }
                // Cleared after every UP, whether or not the piece snapped.
                piece.isTouched=false;
                break;

        }
        return true;
    }


}
