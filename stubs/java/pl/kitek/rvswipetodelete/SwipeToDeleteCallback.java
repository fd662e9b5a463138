// Stand-in for SwipeToDeleteCallback of rvswipetodelete (not served by any registry): an ItemTouchHelper
// callback for swiping rows to the left, which paints a red band behind the row as it moves; the
// subclass decides what a swipe does in onSwiped.
package pl.kitek.rvswipetodelete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    private final Paint background = new Paint();

    public SwipeToDeleteCallback(Context context) {
        super(0, ItemTouchHelper.LEFT);
        background.setColor(Color.parseColor("#F44336"));
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), background);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
