/*
 * Holds the swipe-to-refresh layout and the list of an inflated history layout, each found once by
 * its id in the root view when the binding is built.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.unblocking.video.R;

/** The views of layout fragment_history. */
public final class HistoryBinding {
    public final View root;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public HistoryBinding(View root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
