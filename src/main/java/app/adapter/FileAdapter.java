/*
 * Shows a list of files in a RecyclerView as one-line text rows, each row showing only the file's
 * name, and hands a tap on a row to a FileClickListener with the row's position and its file. The
 * constructor stores the caller's list itself, and every bind and count reads from it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.FileClickListener;

import java.io.File;
import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
    private final Context context;
    private final ArrayList<File> files;
    private final FileClickListener listener;

    public FileAdapter(Context context, ArrayList<File> files, FileClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast holds because the root of simple_list_item_1 is a single TextView;
        // attachToParent is false because RecyclerView adds the row itself.
        return new FileHolder((TextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        // The listener receives the position this row was bound at, together with its file.
        holder.name.setOnClickListener(v -> listener.onItemClick(position, file));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FileHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
