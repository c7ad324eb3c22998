// Stand-in for the bubble navigation library's
// com.gauravk.bubblenavigation.BubbleNavigationLinearView (not served by any registry reachable
// here). A LinearLayout whose children are the bar's items: exactly one item is active (selected
// and activated), item 0 at start. Tapping an item makes it active and tells the listener;
// setCurrentActiveItem makes an item active without telling it.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

public class BubbleNavigationLinearView extends LinearLayout {
    private BubbleNavigationChangeListener navigationChangeListener;
    private int currentActiveItem = 0;

    public BubbleNavigationLinearView(Context context) {
        super(context);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = indexOfChild(v);
                setCurrentActiveItem(position);
                if (navigationChangeListener != null)
                    navigationChangeListener.onNavigationChanged(v, position);
            }
        });
        boolean active = indexOfChild(child) == currentActiveItem;
        child.setSelected(active);
        child.setActivated(active);
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        navigationChangeListener = listener;
    }

    public void setCurrentActiveItem(int position) {
        currentActiveItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setActivated(i == position);
        }
    }
}
