package com.calsarex.pickandfitfreejigsawpuzzlegame_rp2019.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A view group whose height always equals its width. ImageTouchListener drags it by its top
 * margin and records that margin with setY1, which NewImageActivity reads when it crops.
 */
public class SquareLayout extends RelativeLayout {

    int y1 = 0;

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is measured for both sides, so the layout stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public int getY1() {
        return y1;
    }
}
