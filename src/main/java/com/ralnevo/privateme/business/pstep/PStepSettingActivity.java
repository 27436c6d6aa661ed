package com.ralnevo.privateme.business.pstep;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.ralnevo.privateme.R;

/** The floating step's settings: one switch, on while the step is not closed and may draw over apps. */
public class PStepSettingActivity extends AppCompatActivity {
    public CompoundButton switchBox;
    /** True once a settings screen was opened for the permission: the tip then follows it. */
    public boolean showTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pstep_setting);
        switchBox = (CompoundButton) findViewById(R.id.pstep_switch);
        switchBox.setChecked(!PStepManager.isClosed() && PStepPermissionChecker.hasPermission(this));
        switchBox.setOnClickListener(new PStepSwitchListener(this));
    }

    public void onSettingsOpened(boolean opened) {
        showTip = opened;
    }
}
