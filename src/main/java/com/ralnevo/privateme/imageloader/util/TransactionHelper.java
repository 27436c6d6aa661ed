package com.ralnevo.privateme.imageloader.util;

import android.support.v4.app.FragmentTransaction;

public final class TransactionHelper {
    /** Commits even after the state was saved, where a plain commit would throw. */
    public static void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }
}
