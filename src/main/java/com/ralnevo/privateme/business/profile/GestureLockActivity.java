// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business.profile;

import android.support.v7.app.AppCompatActivity;

public class GestureLockActivity extends AppCompatActivity {
    public void showTip(int i) {
    }
}
