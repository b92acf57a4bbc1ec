/*
 * Callback for a tap on a file row, given its position.
 */
package app.listener;

import java.io.File;

public interface FileClickListener {
    void onItemClick(int pos, File file);
}
