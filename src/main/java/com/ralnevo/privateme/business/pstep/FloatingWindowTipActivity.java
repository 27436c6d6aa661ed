// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.support.v7.app.AppCompatActivity;

public class FloatingWindowTipActivity extends AppCompatActivity {
}
