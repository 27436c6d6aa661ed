package com.ralnevo.privateme.browser.component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralnevo.privateme.browser.component.*;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.junit.Ignore public class ShotsTest {
    static void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        for (String u : new String[]{"https://www.example.com/", "https://news.example.org/today"}) {
            BookmarkInfo bm = new BookmarkInfo(u, "Title of " + u);
            bm.createTime = System.currentTimeMillis();
            BrowserDataManager.getInstance().addBookmark(bm);
        }
        HistoryInfo old = HistoryInfo.create("https://old.example.net/", "Old page");
        old.time -= 3 * 86400000L;
        new HistoryInsertTask(null, old).run();
        new HistoryInsertTask(null, HistoryInfo.create("https://visited.example.com/a", "Visited page")).run();
        BrowserHomeActivity home = Robolectric.buildActivity(BrowserHomeActivity.class).setup().get();
        shot(home, "home");
        home.onMenu();
        shot(home, "menu");
        home.onBackPressed();
        shot(home, "home2");
        home.findViewById(com.ralnevo.privateme.R.id.home_search_et_i).performClick();
        shot(home, "search");
        shot(Robolectric.buildActivity(CollectionActivity.class).setup().get(), "collection");
        shot(Robolectric.buildActivity(HistoryListActivity.class).setup().get(), "history");
    }
}
