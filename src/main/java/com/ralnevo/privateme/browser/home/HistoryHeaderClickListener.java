package com.ralnevo.privateme.browser.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralnevo.privateme.browser.component.HistoryListActivity;

/** Opens the whole history list. */
final class HistoryHeaderClickListener implements View.OnClickListener {
    final HomeAdapter adapter;

    HistoryHeaderClickListener(HomeAdapter homeAdapter) {
        adapter = homeAdapter;
    }

    @Override
    public void onClick(View view) {
        start(view, HistoryListActivity.class);
    }

    // The home rows are inflated with the application's context, which needs a new task flag.
    static void start(View view, Class<?> screen) {
        Context context = view.getContext();
        Intent intent = new Intent(context, screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
