package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * One puzzle piece, placed by its margins inside the board's RelativeLayout. xCoord and yCoord are
 * the margins of its home. TouchListener drags it while canMove is true and snaps it home only
 * when angle is 0.
 */
public class Piece extends AppCompatImageView {
    int xCoord;
    int yCoord;
    int pieceHeight;
    /**
     * Turn in degrees: 0, 90, 180 or 270. 0 is upright.
     */
    int angle = 0;
    /**
     * Cleared once the piece is home, so it no longer moves.
     */
    boolean canMove = true;
    boolean isTouched = false;

    public Piece(Context context) {
        super(context);
    }
}
