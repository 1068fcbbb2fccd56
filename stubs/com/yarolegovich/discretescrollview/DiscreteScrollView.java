// Stand-in for the discrete-scrollview library (not served): a horizontal RecyclerView that reports its current item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private ScaleTransformer itemTransformer;
    private int currentItem;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain LinearLayoutManager with no snapping, unlike the library's own layout manager,
        // which settles each item at the centre.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                View centre = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                if (newState == SCROLL_STATE_IDLE && centre != null) {
                    changeItem(getChildAdapterPosition(centre));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    /**
     * Ignored here; in the library this flag lets one fling move over several items.
     */
    public void setSlideOnFling(boolean slideOnFling) {
    }

    /**
     * Ignored here; the library uses it to set how long its item animations take.
     */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        itemTransformer = transformer;
        transformItems();
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void addOnItemChangedListener(OnItemChangedListener listener) {
        onItemChangedListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        changeItem(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        changeItem(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    private void changeItem(int position) {
        if (position == currentItem || position < 0) {
            return;
        }
        ViewHolder from = findViewHolderForAdapterPosition(currentItem);
        ViewHolder to = findViewHolderForAdapterPosition(position);
        // All three callbacks fire at once with progress 0, whereas the library calls onScroll
        // repeatedly while the scroll runs.
        for (ScrollStateChangeListener listener : scrollStateChangeListeners) {
            listener.onScrollStart(from, currentItem);
            listener.onScroll(0f, currentItem, position, from, to);
            listener.onScrollEnd(to, position);
        }
        currentItem = position;
        for (OnItemChangedListener listener : onItemChangedListeners) {
            listener.onCurrentItemChanged(to, position);
        }
    }

    private void transformItems() {
        if (itemTransformer == null || getWidth() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float centre = (child.getLeft() + child.getRight()) / 2f;
            itemTransformer.transformItem(child, (centre - getWidth() / 2f) / Math.max(1, child.getWidth()));
        }
    }

    public interface ScrollStateChangeListener {
        void onScrollStart(ViewHolder currentItemHolder, int adapterPosition);

        void onScrollEnd(ViewHolder currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, ViewHolder currentHolder, ViewHolder newCurrent);
    }

    public interface OnItemChangedListener {
        void onCurrentItemChanged(ViewHolder viewHolder, int adapterPosition);
    }
}
