/*
 * Runs on the UI thread after UrlVisitRecorder has stored its bookmark lookup in
 * activity.favorite. It shows the saved-favorite icon when a bookmark was found and the plain add
 * icon when the lookup returned null.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.R;

final class FavIconUpdater implements Runnable {
    final UrlVisitRecorder task;

    FavIconUpdater(UrlVisitRecorder urlVisitRecorder) {
        task = urlVisitRecorder;
    }

    @Override
    public final void run() {
        if (task.owner.activity.favorite != null) {
            task.owner.activity.favButton.setImageResource(R.mipmap.br_ic_add_fav_succ);
        } else {
            task.owner.activity.favButton.setImageResource(R.mipmap.br_ic_add_fav);
        }
    }
}
