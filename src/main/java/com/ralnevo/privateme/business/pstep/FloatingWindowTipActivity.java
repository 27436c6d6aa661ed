package com.ralnevo.privateme.business.pstep;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralnevo.privateme.R;

/** Tells the user, over the settings screen, which permission the floating step needs. */
public class FloatingWindowTipActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_tip);
    }
}
