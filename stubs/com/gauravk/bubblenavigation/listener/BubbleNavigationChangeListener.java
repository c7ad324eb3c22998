// Stand-in for the bubble navigation library's
// com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener (not served by any registry
// reachable here). Told when a tap makes another item of the bar active.
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
