package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.Intent;

public final class HomeNavigator {
    /** Brings the home screen to the front, closing the screens above it. */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
