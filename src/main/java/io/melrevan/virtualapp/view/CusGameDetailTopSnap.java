/*
 * Page snap helper whose fling never picks a target position, so flings scroll freely and snapping
 * happens only after scrolling settles.
 */
package io.melrevan.virtualapp.view;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CusGameDetailTopSnap extends PagerSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return -1;
    }
}
