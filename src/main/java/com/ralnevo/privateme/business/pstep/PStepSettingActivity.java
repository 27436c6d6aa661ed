// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

public class PStepSettingActivity extends AppCompatActivity {
    public CompoundButton switchBox;

    public boolean showTip;

    public void onSettingsOpened(boolean b) {
    }
}
