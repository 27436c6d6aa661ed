/*
 * Lock screen host: it shows LockPatternFragment in the content area and a tip text that showTip
 * replaces. Back sends the whole task to the background rather than finishing, so the lock screen
 * stays on top.
 */
package com.ralnevo.privateme.business.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.ralnevo.privateme.R;

/** The lock screen: a tip over LockPatternFragment; back leaves the app instead of passing the lock. */
public class GestureLockActivity extends AppCompatActivity {
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        tipView = (TextView) findViewById(R.id.lock_tip);
        // After recreation the restored fragment is reused, so none is added twice.
        if (getSupportFragmentManager().findFragmentById(R.id.lock_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.lock_content, new LockPatternFragment()).commit();
        }
    }

    public void showTip(int resId) {
        tipView.setText(resId);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
