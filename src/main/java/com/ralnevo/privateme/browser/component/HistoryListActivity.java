/*
 * Shows browsing history as one RecyclerView that mixes day headers and entries. HistoryLoadTask
 * fetches the records in the background. sortHistories turns records into a flat row list of
 * header strings, each followed by that day's entries, which is the form HistoryAdapter.setData
 * takes. A content observer on HistoryContract.CONTENT_URI and the uris below it stays registered
 * from onCreate to onDestroy.
 */
package com.ralnevo.privateme.browser.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.db.HistoryContract;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.browser.utils.TimeFormatter;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.ConfirmDialogs;
import com.ralnevo.privateme.business.home.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The history, grouped by day (today, yesterday, earlier); tap opens a page, "clear" deletes all. */
public class HistoryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Group index 0, 1 and 2 is today, yesterday and earlier, and sortHistories emits the groups
     * in this order.
     */
    private static final int[] GROUP_TITLES = {R.string.br_today, R.string.br_yesterday, R.string.br_earlier};

    public List<HistoryInfo> items = new ArrayList<>();

    public View emptyView;

    public HistoryListActivity.HistoryAdapter adapter;

    private HistoryChangeObserver observer;

    /** Each day's header (a String) followed by that day's histories, in the list's order. */
    public static List<Object> sortHistories(HistoryListActivity activity, List<HistoryInfo> list) {
        Calendar day = Calendar.getInstance();
        // Zeroing the time fields gives the start of today in the device's time zone.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        // Stepping back one day through the calendar copes with daylight-saving days that are not
        // 24 hours long.
        day.add(Calendar.DAY_OF_YEAR, -1);
        long yesterday = day.getTimeInMillis();
        List<Object> result = new ArrayList<>();
        // The list is walked once per group, three passes in all, so entries keep their input
        // order within each group.
        for (int group = 0; group < GROUP_TITLES.length; group++) {
            boolean empty = true;
            for (HistoryInfo history : list) {
                // If today starts at T, an entry at T+5h is group 0, one at T-3h is group 1 (on or
                // after yesterday's start), and one at T-30h is group 2. Times in the future also
                // land in group 0.
                int itsGroup = history.time >= today ? 0 : (history.time >= yesterday ? 1 : 2);
                if (itsGroup == group) {
                    // A header is added only for a group with at least one entry, so empty days
                    // get no header and empty input gives an empty list.
                    if (empty) {
                        result.add(activity.getString(GROUP_TITLES[group]));
                        empty = false;
                    }
                    result.add(history);
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_list);
        emptyView = findViewById(R.id.history_empty);
        findViewById(R.id.history_close).setOnClickListener(new HistoryCloseClickListener(this));
        findViewById(R.id.history_clear).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this);
        list.setAdapter(adapter);
        // new Handler() binds to the looper of the thread running onCreate, the main thread, so
        // observer callbacks arrive on the UI thread.
        observer = new HistoryChangeObserver(this, new Handler());
        // With notifyForDescendants true, changes on any uri under CONTENT_URI, such as a single
        // entry's, also reach the observer.
        getContentResolver().registerContentObserver(HistoryContract.CONTENT_URI, true, observer);
        loadHistories();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(observer);
    }

    public void loadHistories() {
        TaskRunner.runInBackground(new HistoryLoadTask(this));
    }

    // "clear" asks first; the observer reloads the list after the delete.
    @Override
    public void onClick(View v) {
        ConfirmDialogs.create(this, getString(R.string.br_clear), getString(R.string.br_clear_history_msg),
                getString(android.R.string.ok), getString(android.R.string.cancel),
                new HistoryClearDialogListener(this), null).show();
    }

    public static class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {
        private final Context context;
        /**
         * setData copies the given list, so later changes to the caller's list do not reach the
         * adapter until setData is called again.
         */
        private final List<Object> rows = new ArrayList<>();

        HistoryAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<Object> list) {
            rows.clear();
            rows.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Strings are headers (type 0) and anything else is a HistoryInfo (type 1); creating
            // and binding rows both rely on this split.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.br_history_header : R.layout.br_history_item;
            // An empty anonymous subclass is used because ViewHolder is abstract and these rows
            // cache no views.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            HistoryInfo history = (HistoryInfo) row;
            ((TextView) holder.itemView.findViewById(R.id.history_item_title)).setText(history.title);
            ((TextView) holder.itemView.findViewById(R.id.history_item_url)).setText(history.url);
            ((TextView) holder.itemView.findViewById(R.id.history_item_time))
                    .setText(TimeFormatter.format(context, history.time));
            // The entry travels as the row's tag, and one adapter-wide click listener reads it
            // back. Header rows get no tag or listener, so they cannot be tapped through to a
            // page.
            holder.itemView.setTag(history);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public void onClick(View v) {
            // Opens the page with the adapter's context, which is this activity.
            BrowserLauncher.open(context, ((HistoryInfo) v.getTag()).url);
        }
    }
}
