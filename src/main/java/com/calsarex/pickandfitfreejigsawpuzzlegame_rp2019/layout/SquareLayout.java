package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.layout;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Compile-only skeleton; written under the new-picture screen's issue.
 */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public void setY1(int y1) {
    }
}
