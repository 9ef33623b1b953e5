package com.briritia.taxi10driver.utils.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells its listener each time a downward scroll shows the last item of a list laid out by a
 * LinearLayoutManager.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private OnEndReachedListener onEndReachedListener;

    public void setOnEndReachedListener(OnEndReachedListener onEndReachedListener) {
        this.onEndReachedListener = onEndReachedListener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || onEndReachedListener == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            onEndReachedListener.onEndReached();
        }
    }

    public interface OnEndReachedListener {
        void onEndReached();
    }
}
