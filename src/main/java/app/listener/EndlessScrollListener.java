/*
 * Scroll listener that reports changes of scroll direction. It fires onScrollDown once content has
 * moved more than 20 pixels down while expanded, and onScrollUp once it has moved more than 20
 * back up while collapsed.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int scrollDistance = 0;
    private boolean isExpanded = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before this call's dy is added, so dy of 15 then 10 reaches 25 and fires
        // on the next event. A dy in the opposite direction is never added.
        if (scrollDistance>20 && isExpanded) {
            onScrollDown();
            isExpanded = false;
            scrollDistance = 0;
        } else if (scrollDistance<-20 && !isExpanded) {
            onScrollUp();
            isExpanded = true;
            scrollDistance = 0;
        }
        if ((isExpanded && dy>0 )|| (!isExpanded && dy<0))
            scrollDistance += dy;
    }

    public abstract void onScrollDown();

    public abstract void onScrollUp();
}
