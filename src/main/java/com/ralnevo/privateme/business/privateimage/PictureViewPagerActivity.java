/*
 * Full-screen viewer for the list ImageSelectView.getPhotoItems returns; start passes only a
 * position in the intent. onCreate pages that list with a ViewPager on black. Each page is an
 * ImageView whose image the image loader fetches through the CRYPTO scheme from the item's stored
 * path.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;

import java.util.List;

/** Swipes through the hidden images the tab shows, from the one at the given position. */
public class PictureViewPagerActivity extends BaseActivity {
    ViewPager pager;

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, PictureViewPagerActivity.class);
        intent.putExtra("position", position);
        // NEW_TASK lets start be called with a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read from ImageSelectView rather than the intent, so the pager shows the
        // same objects.
        final List<PmImageFile> images = ImageSelectView.getPhotoItems();
        if (images == null) {
            // The tab's list is gone (the process was restarted here): nothing to show.
            finish();
            return;
        }
        pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // The adapter must add the page to the container itself; the pager does not.
                container.addView(image);
                ImageLoader.getInstance().displayImage(
                        ImageDownloader.Scheme.CRYPTO.wrap(images.get(position).path), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        // Jumps without animation to the tapped image; a missing extra opens the first one.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
