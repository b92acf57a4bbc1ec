/*
 * Shows a pager of seven tabs in the order of TITLES, one fragment per StorageDirs folder. The
 * FragmentPagerAdapter creates a fragment the first time a position is needed. Under
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the shown tab is resumed, and the
 * others stay at started.
 */
package com.unblocking.video.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.CacheFragment;
import app.gallery.DownloadFragment;
import app.gallery.FolderFragment;
import app.gallery.HistoryFragment;
import app.gallery.ImageFragment;
import app.gallery.RecordFragment;
import app.gallery.VideoFragment;

import com.unblocking.video.R;

/** Seven tabs, one for each folder of StorageDirs. */
public class GalleryActivity extends FragmentActivity {
    private static final String[] TITLES = {"Images", "Videos", "Records", "Downloads", "History", "Cache", "Folder"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Cases must follow the order of TITLES. For example, position 4 gives
                // HistoryFragment under the title History, and any position from 6 on falls to
                // FolderFragment.
                switch (position) {
                    case 0: return new ImageFragment();
                    case 1: return new VideoFragment();
                    case 2: return new RecordFragment();
                    case 3: return new DownloadFragment();
                    case 4: return new HistoryFragment();
                    case 5: return new CacheFragment();
                    default: return new FolderFragment();
                }
            }

            @Override
            public int getCount() {
                // The tab count comes from TITLES, so a new title also needs a matching case in
                // getItem.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }
}
