/*
 * Screen for the hidden images. It lays out the toolbar, content and bottom bar and attaches one
 * ImageTabFragment. Toolbar options and the back key are routed to the fragment, and the toolbar
 * and bottom bar are exposed through getters.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Bundle;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;

/** The hidden images: hosts ImageTabFragment under the toolbar, over the selection mode's bar. */
public class PrivateImageActivity extends BaseActivity {
    private CommonToolbar toolbar;
    private PrivateImageHomeBottomView bottomView;
    private ImageTabFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_image);
        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        bottomView = (PrivateImageHomeBottomView) findViewById(R.id.private_image_bottom);
        // After a restart the fragment manager has already restored the fragment, so a new one is
        // added only when none is found.
        fragment = (ImageTabFragment) getSupportFragmentManager().findFragmentById(R.id.private_image_content);
        if (fragment == null) {
            fragment = new ImageTabFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.private_image_content, fragment).commit();
        }
        toolbar.setOptionClickListener(fragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment sees the back key first; only when it returns false does the activity
        // handle back as usual.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public PrivateImageHomeBottomView getBottomView() {
        return bottomView;
    }

    public CommonToolbar getToolbar() {
        return toolbar;
    }
}
