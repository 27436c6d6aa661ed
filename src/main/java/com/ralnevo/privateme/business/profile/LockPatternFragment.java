/*
 * Shows a pattern lock and unlocks when the drawn pattern matches the stored password. When the
 * view reports a finished pattern, a PatternCheckTask built from this fragment and that pattern is
 * posted to run 300 ms later. In checkPattern, patterns that are too short and mismatches show an
 * error tip through the hosting GestureLockActivity and clear the drawing. A match finishes that
 * activity with a closing animation and sets the lock state to 0.
 */
package com.ralnevo.privateme.business.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.home.BaseFragment;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.security.Hasher;

import java.util.List;

public class LockPatternFragment extends BaseFragment implements LockPatternView.OnPatternListener {
    private View rootView;
    public static final String TAG = "LockPatternFragment";
    LockPatternView patternView;

    /**
     * 最小的连连看数量
     */
    static final int MIN_SIZE = 4;
    /**
     * Holds the drawn pattern in the same form as the stored value it is compared with: the plain
     * pattern string or its MD5.
     */
    String patternHash ;

    /**
     * Compares the drawn pattern with the stored password (plain or MD5) and closes the lock screen on a match.
     */
    static void checkPattern(LockPatternFragment fragment, List<LockPatternView.Cell> pattern) {
        // A pattern with fewer than MIN_SIZE cells, such as 3, is rejected before any stored
        // password is read.
        if (pattern.size() < MIN_SIZE) {
            if (fragment.getActivity() != null) {
                ((GestureLockActivity) fragment.getActivity()).showTip(R.string.lock_input_pass_error_tip);
            }
            fragment.patternView.clearPattern();
            return;
        }
        // The plain password takes precedence; the MD5 key is used only when it is empty, and the
        // drawn pattern is then hashed too so both sides compare in one form.
        String saved = DataManager.getInstance().getString("key_lock_password");
        if (TextUtils.isEmpty(saved)) {
            saved = DataManager.getInstance().getString("key_lock_password_md5");
            try {
                fragment.patternHash = Hasher.md5(PatternUtils.patternToString(pattern));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            fragment.patternHash = PatternUtils.patternToString(pattern);
        }
        // An empty stored value never matches, so with neither key set every pattern is rejected.
        if (!TextUtils.isEmpty(saved) && saved.equals(fragment.patternHash)) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
                fragment.getActivity().overridePendingTransition(0, R.anim.activity_lock_close_exit);
            }
            // Runs even when the fragment has no activity left to close.
            DataManager.getInstance().setLockState(0);
        } else {
            if (fragment.getActivity() != null) {
                ((GestureLockActivity) fragment.getActivity()).showTip(R.string.lock_input_pass_error_tip);
            }
            fragment.patternView.clearPattern();
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and returned again on later calls, keeping the same
        // pattern view and listener.
        if (rootView == null) {
            rootView = LayoutInflater.from(getAppContext()).inflate(R.layout.pm_lock_pattern_fragment_layout, null);
            patternView = (LockPatternView) rootView.findViewById(R.id.lock_view);
            patternView.setSelectChildViewBg(R.mipmap.lock_circle_item_icon);
            patternView.setOnPatternListener(this);
        }
        return rootView;
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // The check is deferred by 300 ms on the pattern view's message queue instead of running
        // inside the callback.
        patternView.postDelayed(new PatternCheckTask(this, pattern), 300);
    }
}
