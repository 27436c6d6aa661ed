// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class PictureViewPagerActivity extends AppCompatActivity {
    public static void start(Context context, int i) {
    }
}
