/*
 * Robolectric tests that start the app from its launcher entry and drive the gallery. They check
 * three things: each tab lists only its own folder's files, a pull-down lists files added later,
 * and tapping a row starts FullViewActivity, where the tapped video plays. Files are created under
 * StorageDirs folders before the code that reads them runs. Queued main-thread work runs only when
 * a test idles the main looper.
 */
package com.unblocking.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.util.StorageDirs;

import com.unblocking.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /**
     * The result of mkdirs is ignored because the folder may already exist. createNewFile must
     * return true, so a name already present fails the test.
     */
    private static File newFile(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file;
    }

    /** Starts the activity that the manifest's launcher entry names. */
    private static FragmentActivity startApp() throws ClassNotFoundException {
        // Resolving the launcher entry instead of naming a class also checks the manifest. The
        // cast fails unless the launched activity is a FragmentActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.unblocking.video");
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (FragmentActivity) Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Shows a tab and returns the view of its fragment. */
    private static View showTab(FragmentActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // Changing tabs queues fragment work on the main looper; idling runs it so that the new
        // tab is resumed and bound.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the shown tab's fragment is resumed, because of the pager behaviour chosen in
            // GalleryActivity.
            if (fragment.isResumed()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The rows that a tab shows, in their order. */
    private static List<TextView> rows(View tab) {
        // RecyclerView holds children only for rows that are laid out, which covers every row as
        // long as a tab's list fits on screen.
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> sortedNames(View tab) {
        List<String> names = new ArrayList<>();
        for (TextView row : rows(tab)) {
            names.add(row.getText().toString());
        }
        // Sorting removes the tab's own order, so the checks hold whatever order a tab uses.
        Collections.sort(names);
        return names;
    }

    @Test
    public void eachTabListsItsOwnFolder() throws Exception {
        newFile(StorageDirs.getImageDir(), "a.png");
        newFile(StorageDirs.getImageDir(), "b.jpg");
        newFile(StorageDirs.getHistoryDir(), "seen.mp4");
        FragmentActivity activity = startApp();

        List<List<String>> shown = new ArrayList<>();
        for (int tab = 0; tab < 7; tab++) {
            shown.add(sortedNames(showTab(activity, tab)));
        }
        List<String> none = Collections.emptyList();
        // By index, tab 0 (Images) holds the two pictures, tab 4 (History) holds seen.mp4, and
        // every other tab is empty.
        assertEquals(Arrays.asList(Arrays.asList("a.png", "b.jpg"), none, none, none,
                Arrays.asList("seen.mp4"), none, none), shown);
    }

    @Test
    public void pullToRefreshListsNewFiles() throws Exception {
        // The spinner tells its listener when its animation has been drawn to its end.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        // old.mp4 exists at start, but new.mp4 is created only after the tab is shown, so seeing
        // it listed shows that the refresh read the folder again.
        newFile(StorageDirs.getVideoDir(), "old.mp4");
        FragmentActivity activity = startApp();
        View tab = showTab(activity, 1);
        newFile(StorageDirs.getVideoDir(), "new.mp4");

        SwipeRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // The first move past touch slop starts the drag, the second pulls 640 pixels further
        // down, and lifting there triggers a refresh, which isRefreshing confirms. All events
        // share x 100.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList("new.mp4", "old.mp4"), sortedNames(tab));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappedFileOpensFullView() throws Exception {
        // A real 4 by 4 PNG is written so that the full view can decode it; its width is checked
        // at the end.
        try (FileOutputStream out = new FileOutputStream(newFile(StorageDirs.getImageDir(), "picture.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File clip = newFile(StorageDirs.getImageDir(), "clip.mp4");
        FragmentActivity activity = startApp();
        List<TextView> rows = rows(showTab(activity, 0));
        // The test does not fix the row order, so it finds which of the two rows is clip.mp4 and
        // taps that row.
        int tapped = rows.get(0).getText().equals("clip.mp4") ? 0 : 1;
        rows.get(tapped).performClick();

        // getNextStartedActivity returns the sent intent without starting the activity, so
        // FullViewActivity is built from that intent below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullViewActivity.class.getName(), intent.getComponent().getClassName());
        List<File> files = (List<File>) intent.getSerializableExtra("ImageDataFile");
        assertEquals(clip, files.get(tapped));
        // The whole folder list is passed, not just the tapped file, and Position names the tapped
        // entry.
        assertEquals(2, files.size());
        assertEquals(tapped, intent.getIntExtra("Position", -1));

        Activity full = Robolectric.buildActivity(FullViewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(tapped, pager.getCurrentItem());
        // The two page children are not ordered by position, so the test checks which child is the
        // video.
        boolean videoFirst = pager.getChildAt(0) instanceof VideoView;
        VideoView video = (VideoView) pager.getChildAt(videoFirst ? 0 : 1);
        assertEquals(clip.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying()); // the page shown
        assertEquals(4, ((ImageView) pager.getChildAt(videoFirst ? 1 : 0)).getDrawable().getIntrinsicWidth());

        // Swiping from one video to the next pauses the one left.
        intent.putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(clip, newFile(clip.getParentFile(), "next.mp4"))));
        // Opening at the first of two videos starts clip.mp4 first, so moving to page 1 must pause
        // it.
        intent.putExtra("Position", 0);
        pager = (ViewPager) ((ViewGroup) Robolectric.buildActivity(FullViewActivity.class, intent).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((VideoView) pager.getChildAt(0)).isPlaying());
        assertTrue(((VideoView) pager.getChildAt(1)).isPlaying());
    }
}
