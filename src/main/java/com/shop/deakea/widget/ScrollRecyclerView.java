/*
 * A RecyclerView that takes over touch gestures moving mostly sideways, so a list nested in a
 * vertically scrolling parent keeps horizontal swipes. It records where the finger went down and
 * compares each move against that point.
 */
package com.shop.deakea.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView
{
    private float lastX;
    private float lastY;


    public ScrollRecyclerView(Context context)
    {
        super(context);
    }


    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }


    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Starts from RecyclerView's own decision; the switch only overrides it.
        boolean flag = super.onInterceptTouchEvent(ev);
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Only the down position is stored, so later moves are measured from the start of
                // the gesture, not from the previous move.
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float xDiff = Math.abs(x - lastX);
                float yDiff = Math.abs(y - lastY);
                // Down at (100,100) and a move to (130,110) give xDiff 30 ≥ yDiff 10, so the list
                // claims the gesture and blocks parent interception. A move to (105,140) gives 5 <
                // 40 and keeps super's answer. Ties count as horizontal.
                if ((xDiff > 0 || yDiff > 0) && (xDiff >= yDiff))
                {
                    this.requestDisallowInterceptTouchEvent(true);
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Nothing is intercepted on lift, so a plain tap still reaches the child item.
                flag = false;
                break;
        }
        return flag;
    }
}
