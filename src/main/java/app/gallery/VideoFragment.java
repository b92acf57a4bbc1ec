/*
 * Shows the files found in the video directory from StorageDirs as a refreshable list inside
 * GalleryActivity, opening FullViewActivity on a tap. onCreateView sets up the layout and the
 * refresh gesture. onResume and each refresh call loadFiles to re-read the directory and rebind a
 * new adapter. onItemClick passes that list plus the chosen index onward.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.adapter.FileAdapter;
import app.databinding.HistoryBinding;
import app.listener.FileClickListener;
import app.util.StorageDirs;

import com.unblocking.video.R;
import com.unblocking.video.activity.FullViewActivity;
import com.unblocking.video.activity.GalleryActivity;

import lib.binding.ViewBindings;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends Fragment implements FileClickListener {
    private static final String ARG_PARAM1 = "m";
    public HistoryBinding binding;
    public ArrayList<File> files;
    public FileAdapter adapter;
    public GalleryActivity activity;


    public VideoFragment() {
        // Required empty public constructor
    }

    /**
     * The host has to be a GalleryActivity; otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (GalleryActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString(ARG_PARAM1);
        }
    }

    /**
     * Uses binding, so it must run after onCreateView. It rebuilds files and adapter from scratch
     * on each call.
     */
    public final void loadFiles() {
        files = new ArrayList<>();
        File[] f = StorageDirs.getVideoDir().listFiles();
        // listFiles returns null for a missing or unreadable directory; then files stays empty and
        // no adapter is set.
        if (f != null) {
            for (File file : f) {
                files.add(file);
            }
            adapter = new FileAdapter(activity, files, VideoFragment.this);
            binding.recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (HistoryBinding) ViewBindings.inflate(inflater, R.layout.fragment_history, container, false);
        binding.refreshLayout.setOnRefreshListener(() -> {
            loadFiles();
            // Stopping the spinner here is fine because loadFiles has already completed
            // synchronously.
            binding.refreshLayout.setRefreshing(false);
        });


        return binding.root;
    }

    @Override
    public void onResume() {
        super.onResume();

        activity = (GalleryActivity) getActivity();

        loadFiles();
    }


    @Override
    public void onItemClick(int pos, File file) {
        Intent i = new Intent(activity, FullViewActivity.class);
        // The viewer gets the same list the adapter displays, so position 0 always names the first
        // listed file.
        i.putExtra("ImageDataFile", files);
        i.putExtra("Position", pos);
        activity.startActivity(i);
    }
}
