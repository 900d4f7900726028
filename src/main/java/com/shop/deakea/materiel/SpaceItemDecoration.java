package com.shop.deakea.materiel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical list, in pixels: leftRight on both sides of every row and topBottom below
 * every row. The first row also gets topBottom above it, unless betweenOnly is set, in which case
 * only the gaps between rows are spaced vertically (the last row gets nothing below either).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeftRight;
    private final int mTopBottom;
    private final boolean mBetweenOnly;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, false);
    }

    public SpaceItemDecoration(int leftRight, int topBottom, boolean betweenOnly) {
        mLeftRight = leftRight;
        mTopBottom = topBottom;
        mBetweenOnly = betweenOnly;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view that is being removed may report NO_POSITION (-1). It then counts as neither
        // first nor last, unless the list is empty.
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        outRect.left = mLeftRight;
        outRect.right = mLeftRight;
        // With topBottom 10 and three rows, tops are 10,0,0 and bottoms 10,10,10. With
        // betweenOnly, tops are 0,0,0 and bottoms 10,10,0.
        outRect.top = position == 0 && !mBetweenOnly ? mTopBottom : 0;
        outRect.bottom = mBetweenOnly && last ? 0 : mTopBottom;
    }
}
