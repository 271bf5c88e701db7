/*
 * Stands in for com.woxthebox.draglistview.DragListView
 * (DragListView's list whose rows are dragged to a new place), which the Maven registry does not serve.
 * The rows are dragged up and down with an ItemTouchHelper; the listener hears where a drag ended.
 * Only the members the app calls are here.
 */
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DragListView extends FrameLayout {
    public interface DragListListener {
        void onItemDragEnded(int fromPosition, int toPosition);
    }

    private final DragItemRecyclerView recyclerView;
    private DragListListener listener;
    private int from = -1, to;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new DragItemRecyclerView(context, null);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder dragged, @NonNull RecyclerView.ViewHolder target) {
                if (from < 0) {
                    from = dragged.getAdapterPosition();
                }
                to = target.getAdapterPosition();
                // Only the shown rows move: the adapter's data is not reordered here, while the
                // library's DragItemAdapter moves the item within its own list during the drag.
                rv.getAdapter().notifyItemMoved(dragged.getAdapterPosition(), to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            }

            @Override
            public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
                super.clearView(rv, holder);
                if (from >= 0 && listener != null) {
                    listener.onItemDragEnded(from, to);
                }
                from = -1;
            }
        }).attachToRecyclerView(recyclerView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter, boolean hasFixedItemSize) {
        recyclerView.setHasFixedSize(hasFixedItemSize);
        recyclerView.setAdapter(adapter);
    }

    public void setDragListListener(DragListListener listener) {
        this.listener = listener;
    }
}
