// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.support.v7.app.AppCompatActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;

public class PrivateImageActivity extends AppCompatActivity {
    public PrivateImageHomeBottomView getBottomView() {
        return null;
    }

    public CommonToolbar getToolbar() {
        return null;
    }
}
