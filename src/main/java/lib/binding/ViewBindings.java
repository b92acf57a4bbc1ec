/*
 * Maps a layout id to its binding, inflating the layout and wrapping its root view. Only the
 * history layout is known; any other id throws IllegalArgumentException.
 */
package lib.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.HistoryBinding;

import com.unblocking.video.R;

public final class ViewBindings {

    private ViewBindings() {
    }

    /** Inflates a layout and returns the binding of its views. */
    public static Object inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        if (layoutId == R.layout.fragment_history) {
            return new HistoryBinding(inflater.inflate(layoutId, parent, attachToParent));
        }
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
