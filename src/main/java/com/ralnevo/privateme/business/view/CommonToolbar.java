// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class CommonToolbar extends RelativeLayout {
    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOptionMenuVisible(boolean b) {
    }

    public void setNavigationLogoResource(int i) {
    }

    public void setNavigationTitle(int i) {
    }

    public void setNavigationTitle(String s) {
    }

    public void setSecOptionMenuVisible(boolean b) {
    }

    public void setOptionMenuResource(int i) {
    }

    public void setNavigationTitleEnable(boolean b) {
    }

    public void setLeftMenuImageEnable(boolean b) {
    }

    public void setSecOptionMenuesource(int i) {
    }

    public void setToolbarTitleVisiblity(boolean b) {
    }

    public void setOptionClickListener(CommonToolbar.ToolbarClickListener toolbarClickListener) {
    }

    public interface ToolbarClickListener {
        void onMenuClick(View view, int i);
    }
}
