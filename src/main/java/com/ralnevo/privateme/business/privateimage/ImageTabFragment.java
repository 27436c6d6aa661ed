/*
 * Hosts the grid of hidden images inside PrivateImageActivity and switches between a normal mode
 * and a selection mode, tracked in mode. onResume connects the activity's bottom bar, reloads the
 * grid through a background task and may show a one-time lock tip dialog. Toolbar menu actions,
 * long clicks and the back key move between modes, and each switch updates the toolbar, the bottom
 * bar and the grid's selection display. The restore and delete buttons open confirmation dialogs
 * for the current selection. restoreSelected and deleteSelected show a progress dialog and hand
 * the list to a background task, and cancelProcessLoading closes that dialog.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.home.BaseFragment;
import com.ralnevo.privateme.business.dialog.ConfirmDialogs;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.SelectionView;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

import java.util.List;

public class ImageTabFragment extends BaseFragment implements View.OnClickListener, PhotoItemListener,
        SelectionView.SelectionListener, CommonToolbar.ToolbarClickListener {
    static final String TAG = ImageTabFragment.class.getSimpleName();
    ImageSelectView selectView;
    LoadingDialog processDialog;
    AlertDialog restoreDialog;
    AlertDialog deleteDialog;
    View emptyView;
    AlertDialog lockTipDialog;
    private Context appContext;
    private RelativeLayout rootLayout;
    /**
     * 0 means normal mode and 1 means selection mode; no other value is ever assigned.
     */
    private int mode = 0;
    /**
     * Obtained from the host activity on the first resume that has a host, and reused afterwards.
     */
    private PrivateImageHomeBottomView bottomView;

    // Shows the progress dialog and restores the given images in the background
    static void restoreSelected(ImageTabFragment fragment, List<PmImageFile> list) {
        fragment.showProcessLoading(R.string.cancel_hide_process);
        // The progress dialog is requested before the task is queued, so it is already up when the
        // work starts.
        TaskRunner.runInBackground(new RestoreTask(fragment, list));
    }

    // Shows the progress dialog and deletes the given images in the background
    static void deleteSelected(ImageTabFragment fragment, List<PmImageFile> list) {
        fragment.showProcessLoading(R.string.del_hide_process);
        TaskRunner.runInBackground(new DeleteTask(fragment, list));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating the layout in onCreateView and for launching the album screen.
        appContext = getAppContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The layout is inflated only once and then returned again on later calls, so the grid,
        // its listeners and its scheme survive view recreation.
        if (rootLayout == null) {
            rootLayout = (RelativeLayout) LayoutInflater.from(appContext).inflate(
                    R.layout.activity_private_image_main, null);
            selectView = (ImageSelectView) rootLayout.findViewById(R.id.hcl_rcy);
            // Item paths in this grid are wrapped with the CRYPTO scheme instead of the view's
            // default FILE scheme.
            selectView.setDecodeSchema(ImageDownloader.Scheme.CRYPTO);
            selectView.setSelectionListener(this);
            selectView.setOnRecyclerItemListener(this);
            emptyView = rootLayout.findViewById(R.id.empty_lt);
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null && bottomView == null) {
            bottomView = ((PrivateImageActivity) getHostActivity()).getBottomView();
            // The bottom bar's restore and delete buttons report to this fragment's onClick, which
            // matches them by view id.
            bottomView.setRestoreListener(this);
            bottomView.setDeleteListener(this);
        }
        // Reloads on every resume, so images added in the album screen show up on return.
        loadData();
        boolean isSwitchOpen = DataManager.getInstance().getBoolean("key_lock_switch");
        boolean isNewSwitch = DataManager.getInstance().getBoolean("key_calcul_switch_status");
        boolean isShowTip = DataManager.getInstance().getBoolean("key_is_lock_dlg_tip");
        boolean isFirst = DataManager.getInstance().getBoolean("key_first_private_img");
        // The tip shows only if both switch flags are false, the tip flag is false and the
        // first-visit flag is true. For example, an enabled lock switch alone is enough to
        // suppress it.
        if (getHostActivity() != null && !isNewSwitch && !isSwitchOpen && !isShowTip && isFirst) {
            // Built once with its listeners, then shown again on later qualifying resumes.
            if (lockTipDialog == null) {
                String title = getString(R.string.lock_tip_title);
                String content = getString(R.string.lock_tip_content);
                String cancel = getString(R.string.dlg_cancel);
                String confirm = getString(R.string.dlg_confirm);
                lockTipDialog = ConfirmDialogs.create(getHostActivity(), title, content, confirm,
                        cancel,
                        new LockTipConfirmListener(this),
                        new LockTipCancelListener(this));
                lockTipDialog.setOnDismissListener(new LockTipDismissListener(this));
            }
            if (lockTipDialog != null) {
                lockTipDialog.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The selection is read before the switch. A null or empty selection produces a toast
        // instead of a dialog.
        List<PmImageFile> pathList = selectView.getSelectedList();
        switch (vId) {
            case R.id.restore_lt:
                if (pathList != null && !pathList.isEmpty()) {
                    RestoreConfirmListener listener = new RestoreConfirmListener(this, pathList);
                    RestoreCancelListener cancelListener = new RestoreCancelListener(this);
                    if (getHostActivity() != null) {
                        String title = getAppResources().getString(R.string.cancel_hide_dlg_title);
                        String content = getAppResources().getString(R.string.cancel_hide_dlg_content);
                        String confirm = getAppResources()
                                .getString(R.string.cancel_hide_dlg_positive);
                        String cancel = getAppResources().getString(R.string.cancel_hide_dlg_negative);
                        // Built on the first tap with the listeners from that tap; later taps show
                        // the same dialog again.
                        if (restoreDialog == null) {
                            restoreDialog = ConfirmDialogs.create(getHostActivity(), title, content, confirm,
                                    cancel, listener, cancelListener);
                        }
                        restoreDialog.show();
                    }
                } else {
                    Toast.makeText(getAppContext(),
                            getResources().getString(R.string.no_select_pic), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.del_lt:
                if (pathList != null && !pathList.isEmpty()) {
                    DeleteConfirmListener listener = new DeleteConfirmListener(this, pathList);
                    DeleteCancelListener cancelListener = new DeleteCancelListener(this);
                    if (getHostActivity() != null) {
                        String title = getAppResources().getString(R.string.del_hide_dlg_title);
                        String content = getAppResources().getString(R.string.del_hide_dlg_content);
                        String confirm = getAppResources()
                                .getString(R.string.cancel_hide_dlg_positive);
                        String cancel = getAppResources().getString(R.string.cancel_hide_dlg_negative);
                        if (deleteDialog == null) {
                            deleteDialog = ConfirmDialogs.create(getHostActivity(), title, content, confirm, cancel,
                                    listener, cancelListener);
                        }
                        deleteDialog.show();
                    }
                } else {
                    Toast.makeText(getAppContext(),
                            getResources().getString(R.string.no_select_pic), Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    final void loadData() {
        TaskRunner.runInBackground(new LoadDataTask(this));
    }

    // for main menu
    public void onMenuClick(View clickedView, int menuAction) {
        // Action 0 leaves selection mode or else finishes the host. Action 1 opens the album
        // picker in normal mode or toggles select-all in selection mode. Action 2 toggles
        // selection mode.
        switch (menuAction) {
            case 0:
                switch (mode) {
                    case 1:
                        exitSelectionMode();
                        break;
                    default:
                        if (getHostActivity() != null) {
                            getHostActivity().finish();
                        }
                        break;
                }
                break;
            case 1:
                if (mode == 0) {
                    PrivateImageAlbumActivity.start(appContext);
                    // intent to add private picture
                    AnalyticsHelper.logEvent(getAppContext(), "home", "pic_add");
                } else {
                    // If everything is already selected this clears the selection; otherwise it
                    // selects all items.
                    if (selectView.isSelectedAll()) {
                        selectView.deselectAll();
                    } else {
                        selectView.selectAll();
                    }
                }
                break;
            case 2:
                if (mode != 1) {
                    showSelectionToolbar();
                } else {
                    exitSelectionMode();
                }
                break;
            default:
                break;
        }
    }

    private void showSelectionToolbar() {
        // The mode is set before the grid is told, so this fragment and the grid switch together.
        mode = 1;
        selectView.enterSelectionMode();
        CommonToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setOptionMenuVisible(false);
            toolbar.setNavigationLogoResource(R.mipmap.ic_cancel);
            toolbar.setNavigationTitle(R.string.cacel_img_dlg_negative);
            toolbar.setOptionMenuVisible(true);
            toolbar.setSecOptionMenuVisible(false);
            toolbar.setOptionMenuResource(R.mipmap.img_sel_normal);
        }
        if (getHostActivity() != null) {
            // Relies on bottomView having been set in onResume.
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    final void exitSelectionMode() {
        mode = 0;
        selectView.leaveSelectionMode();
        // The normal toolbar is rebuilt in full, because the selection toolbar changed its logo,
        // title and menu icons.
        showNormalToolbar();
        if (getHostActivity() != null) {
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectionChange(int count, int dataCount) {
        CommonToolbar toolbar = getToolbar();
        if (count == dataCount) {
            toolbar.setOptionMenuResource(R.mipmap.img_sel_select);
        } else {
            toolbar.setOptionMenuResource(R.mipmap.img_sel_normal);
        }
    }

    @Override
    public void onPermissionDeny() {
    }

    @Override
    public void onSelectionModeChange(int mode) {

    }

    @Override
    public void onOneItemChange() {
    }

    @Override
    public void onLongClick() {
        // A long click only enters selection mode; inside selection mode it does nothing here.
        if (mode != 1) {
            showSelectionToolbar();
        }
    }

    @Override
    public void onItemClick(View clickedView, Object item, int position) {
        // Only the position is passed on; the viewer screen gets no item or path from here.
        PictureViewPagerActivity.start(getAppContext(),
                position);
    }

    final void showNormalToolbar() {
        CommonToolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationTitle(R.string.tab_image);
            toolbar.setNavigationTitleEnable(true);
            toolbar.setLeftMenuImageEnable(true);
            toolbar.setSecOptionMenuResource(R.mipmap.ic_edit);
            toolbar.setNavigationLogoResource(R.mipmap.ic_navi_back);
            toolbar.setOptionMenuResource(R.mipmap.ic_home_add);
            toolbar.setOptionMenuVisible(true);
            // The second menu entry is shown only while the grid holds at least one image.
            if (selectView != null && selectView.getDataCount() > 0) {
                toolbar.setSecOptionMenuVisible(true);
            } else {
                toolbar.setSecOptionMenuVisible(false);
            }
        }
    }

    /**
     * messageRes is the string resource for the message. The dialog is created lazily
     * once and then reused with a new message.
     */
    public void showProcessLoading(int messageRes) {
        if (processDialog == null) {
            // Without a host activity no dialog can be created, so the first call does nothing.
            if (getHostActivity() == null) {
                return;
            }
            processDialog = new LoadingDialog(getHostActivity());
            processDialog.setShowSpinner(true);
        }
        processDialog.setMessageRes(messageRes);
        processDialog.show();
    }

    public void cancelProcessLoading() {
        if (processDialog != null) {
            processDialog.cancel();
        }
    }

    @Override
    protected final boolean onBackPressed() {
        boolean consumed;
        // In selection mode, back leaves that mode and reports the event as handled. Otherwise it
        // defers to the base class.
        if (mode == 1) {
            mode = 0;
            exitSelectionMode();
            consumed = true;
        } else {
            consumed = super.onBackPressed();
        }
        return consumed;
    }

    private CommonToolbar getToolbar() {
        // Requires the host to be a PrivateImageActivity; the cast is not checked.
        return ((PrivateImageActivity) getHostActivity()).getToolbar();
    }
}
