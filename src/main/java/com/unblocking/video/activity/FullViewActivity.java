/*
 * Shows the files passed in the intent as a swipeable pager with one page per file, opening at the
 * passed position. Pages are built when the pager asks for them: a name whose guessed MIME type
 * starts with video/ becomes a VideoView, and any other name becomes an ImageView decoded from the
 * file. Each time the pager settles on a page, it pauses every other video page it currently holds
 * and starts the shown page if that page is a video. Only the current video plays.
 */
package com.unblocking.video.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

/** Shows the tapped file full screen and swipes through the other files of its list. */
public class FullViewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes from the ImageDataFile extra, and the start page from Position, which
        // defaults to 0.
        ArrayList<File> files = (ArrayList<File>) getIntent().getSerializableExtra("ImageDataFile");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page object is its own view, because instantiateItem returns the view it
                // added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pageOf(files.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View page = container.getChildAt(i);
                    if (page != object && page instanceof VideoView) {
                        ((VideoView) page).pause();
                    }
                }
                if (object instanceof VideoView) {
                    ((VideoView) object).start();
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("Position", 0));
        setContentView(viewPager);
    }

    private View pageOf(File file) {
        // The type is guessed from the extension alone. For example, clip.mp4 gives video/mp4,
        // while an unknown extension gives null and falls through to the image branch below.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type != null && type.startsWith("video/")) {
            VideoView video = new VideoView(this);
            video.setVideoPath(file.getPath());
            return video;
        }
        ImageView image = new ImageView(this);
        image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        return image;
    }
}
