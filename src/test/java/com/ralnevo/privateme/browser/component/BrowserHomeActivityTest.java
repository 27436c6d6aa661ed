package com.ralnevo.privateme.browser.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserHomeActivityTest {
    /** The view showing text under root, waiting (idling the main looper) up to 10 s for it. */
    static View waitForText(View root, String text) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        View found;
        while ((found = find(root, text)) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view (or the nearest ancestor) that takes a click. */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void homeShowsBookmarksAndHistoryAndOpensThem() throws Exception {
        BookmarkInfo bookmark = new BookmarkInfo("https://bookmark.example.com/", "Saved page");
        bookmark.createTime = System.currentTimeMillis();
        BrowserDataManager.getInstance().addBookmark(bookmark);
        new HistoryInsertTask(null, HistoryInfo.create("https://visited.example.com/", "Visited page")).run();

        ActivityController<BrowserHomeActivity> controller = Robolectric.buildActivity(BrowserHomeActivity.class).setup();
        BrowserHomeActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitForText(root, "Saved page");
        clickable(waitForText(root, "Visited page")).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://visited.example.com/", page.getStringExtra("key_url"));

        clickable(waitForText(root, "History")).performClick();
        assertEquals(HistoryListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a history row added while the screen is open shows through the observer
        new HistoryInsertTask(null, HistoryInfo.create("https://later.example.com/", "Later page")).run();
        waitForText(root, "Later page");
        controller.pause().stop().destroy();
    }
}
