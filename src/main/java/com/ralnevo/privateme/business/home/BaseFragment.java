package com.ralnevo.privateme.business.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.ralnevo.privateme.PrivateApp;

/** The fragments' base: the application's context and resources, the host activity and back key. */
public class BaseFragment extends Fragment {
    private Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    public Context getAppContext() {
        return PrivateApp.getContext();
    }

    public Resources getAppResources() {
        return getAppContext().getResources();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    /** Returns true when the fragment handled the back key. */
    protected boolean onBackPressed() {
        return false;
    }
}
