/*
 * Robolectric tests for the favourites screen and the history screen, using the polling and click
 * helpers from BrowserHomeActivityTest. Each test fills the store, builds the screen, waits for
 * its rows to show, taps a row to check the page intent, and then clears everything through the
 * confirm dialog and waits for the empty view. The history test also reads the order of all texts
 * on screen to check that entries are grouped under day headings.
 */
package com.ralnevo.privateme.browser.component;

import static com.ralnevo.privateme.browser.component.BrowserHomeActivityTest.await;
import static com.ralnevo.privateme.browser.component.BrowserHomeActivityTest.clickable;
import static com.ralnevo.privateme.browser.component.BrowserHomeActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionAndHistoryTest {
    private final BrowserDataManager data = BrowserDataManager.getInstance();

    private static void confirmClear(View clear) {
        // The clear button opens a confirm dialog; its positive button, on the latest dialog
        // shown, starts the delete.
        clear.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void texts(View view, List<String> out) {
        // Collects the text of every TextView in tree order, hidden ones included, which unlike
        // find does not skip invisible views.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void collectionsToggleOpenAndClear() throws Exception {
        BookmarkInfo bookmark = new BookmarkInfo("https://one.example.com/", "One");
        data.addBookmark(bookmark);
        data.addBookmark(new BookmarkInfo("https://two.example.com/", "Two"));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // The star is looked up inside the clickable row so it belongs to "One" and not to "Two".
        View row = clickable(waitForText(activity.findViewById(R.id.collection_list), "One"));
        View star = row.findViewById(R.id.collection_item_fav);
        // Each star tap removes or re-adds the bookmark in the background, so the store is polled
        // after each one.
        star.performClick();
        await(() -> data.findBookmark("https://one.example.com/") == null);
        star.performClick();
        await(() -> data.findBookmark("https://one.example.com/") != null);

        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://one.example.com/", page.getStringExtra("key_url"));

        confirmClear(activity.findViewById(R.id.collection_clear));
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        // Both bookmarks are gone after the clear, not only the one toggled above.
        assertEquals(0, data.getFavorites().size());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.collection_list)).getChildCount());
    }

    @Test
    public void historyIsGroupedByDayOpensAndClears() throws Exception {
        long now = System.currentTimeMillis();
        String[] titles = {"Old", "Yesterday's", "Today's"};
        // Ages of 3 days, 1 day and 0 ms put one entry in each of the Earlier, Yesterday and Today
        // groups.
        long[] ages = {3 * 86400000L, 86400000L, 0};
        for (int i = 0; i < 3; i++) {
            HistoryInfo history = HistoryInfo.create("https://" + i + ".example.com/", titles[i]);
            history.time = now - ages[i];
            new HistoryInsertTask(null, history).run();
        }
        HistoryListActivity activity = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        View list = activity.findViewById(R.id.history_list);
        waitForText(list, "Old");
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // URL lines and any text with a digit are dropped, leaving only the group headings and
        // titles for the order check.
        shown.removeIf(text -> text.startsWith("https:") || text.matches(".*\\d.*"));
        // Newest group first, with each heading just before its entries.
        assertEquals(Arrays.asList("Today", "Today's", "Yesterday", "Yesterday's", "Earlier", "Old"), shown);

        clickable(waitForText(list, "Yesterday's")).performClick();
        assertEquals("https://1.example.com/", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));

        // the delete reloads the list through the history observer
        confirmClear(activity.findViewById(R.id.history_clear));
        // Both the empty view and a list with no children are awaited, since the list reload and
        // the empty view may not update on the same pass.
        await(() -> activity.emptyView.getVisibility() == View.VISIBLE && ((ViewGroup) list).getChildCount() == 0);
        assertEquals(0, BrowserDataManager.getHistories().size());
    }
}
