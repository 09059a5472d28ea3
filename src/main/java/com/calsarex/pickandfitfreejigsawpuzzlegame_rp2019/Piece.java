package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

/**
 * Compile-only skeleton; the puzzle piece is written under the game screen's issue.
 */
public class Piece extends AppCompatImageView {
    int xCoord;
    int yCoord;
    int pieceHeight;
    int angle;
    boolean canMove = true;
    boolean isTouched = false;

    public Piece(Context context) {
        super(context);
    }
}
