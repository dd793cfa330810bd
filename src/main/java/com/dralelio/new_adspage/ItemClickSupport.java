/*
 * Gives a RecyclerView per-item clicks: addTo sets a click handler on each child as it is
 * attached, and each click passes the child's adapter position to the one listener set through
 * setOnItemClickListener.
 */
package com.dralelio.new_adspage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {
    private OnItemClickListener mOnItemClickListener;

    public static ItemClickSupport addTo(final RecyclerView recyclerView) {
        final ItemClickSupport support = new ItemClickSupport();
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it may be set after addTo but
                        // must be set before the first click.
                        support.mOnItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
                    }
                });
            }

            // Nothing is undone on detach; a child attached again just gets a fresh click handler
            // in place of the old one.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
