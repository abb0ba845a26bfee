/*
 * Links an ItemTouchHelper to Selected_Video_Adapter, so that a long press on a row starts a drag
 * that can go up, down, left or right. Each step of the drag is passed to onItemMove with the
 * source and target adapter positions. Swipe directions are declared, but swiping is disabled, so
 * no gesture here reaches onSwiped.
 */
package lorlario.videojoiner.VideoJoiner;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import lorlario.videojoiner.VideoJoiner.Adapter.Selected_Video_Adapter;

public class EditItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final Selected_Video_Adapter mAdapter;

    public EditItemTouchHelperCallback(Selected_Video_Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN|ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT;
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so the dragged row keeps
        // moving on from the target position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
