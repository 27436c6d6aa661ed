/*
 * Lets the user pick images from one album, whose id and name arrive as intent extras set by
 * start, and hide the chosen ones. onCreate wires up the toolbar, the hide button and the
 * selection view. onResume hands loading to a background LoadImagesTask, and the static
 * showImageList pushes imageFiles into the view and swaps the progress bar for the list. Selection
 * changes keep the hide button's label and state and the select-all icon in step. Pressing hide
 * shows a reused LoadingDialog and runs HideImagesTask on the selected list; reportHideResult and
 * showFinishDialog read the size of that same selection.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.ConfirmDialogs;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.SelectionView;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivateImageFloaderItemActivity extends BaseActivity
  implements View.OnClickListener, PhotoItemListener, CommonToolbar.ToolbarClickListener, SelectionView.SelectionListener{
    /**
     * Starts true so the first onResume loads; it is cleared before the task is queued, so later
     * resumes reload only while imageFiles is still null.
     */
    private boolean needsLoad = true;

    /**
     * Both extras are read back in onCreate, where album_name also becomes the toolbar's
     * navigation title.
     */
    public static void start(final Activity target, final String albumId, final String albumName) {
        final Intent intent = new Intent(target, PrivateImageFloaderItemActivity.class);
        intent.putExtra("album_id", albumId);
        intent.putExtra("album_name", albumName);
        target.startActivity(intent);
    }

    /**
     * Reports the hide outcome and the bucketed number of selected images.
     */
    static void reportHideResult(PrivateImageFloaderItemActivity activity, boolean success) {
        if (success) {
            AnalyticsHelper.logEvent(activity, "pichidetimes", "hide_success");
        } else {
            AnalyticsHelper.logEvent(activity, "pichidetimes", "hide_fail");
        }
        // The count comes from the view's current selection, so this must run before that
        // selection is cleared. A size of 0 matches no bucket and logs only the outcome event; for
        // example, 250 selected images log "100-499".
        int size = activity.imageSelectView.getSelectedList().size();
        if (size > 0 && size <= 9) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "1-9");
        } else if (10 <= size && size <= 49) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "10-49");
        } else if (50 <= size && size <= 99) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "50-99");
        } else if (100 <= size && size <= 499) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "100-499");
        } else if (500 <= size && size <= 999) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "500-999");
        } else if (1000 <= size && size <= 4999) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "1000-4999");
        } else if (5000 <= size && size <= 9999) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "5000-9999");
        } else if (size >= 10000) {
            AnalyticsHelper.logEvent(activity, "pichidenumber", "10000-");
        }
    }

    /**
     * Sets the data first and only then hides the progress bar, so the list is never shown before
     * its items are in place.
     */
    static void showImageList(PrivateImageFloaderItemActivity activity) {
        activity.selectionView.setDataList(activity.imageFiles);
        activity.loadingBar.setVisibility(View.GONE);
        activity.selectionView.setVisibility(View.VISIBLE);
    }

    /**
     * Checked in onItemClick, which ignores clicks while it is true.
     */
    private boolean isProcessing = false;

    CommonToolbar toolbar;
    ImageSelectView imageSelectView;
    private Button hideButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_images);
        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionMenuResource(R.mipmap.img_sel_normal);
        toolbar.setOptionClickListener(this);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(getIntent().getStringExtra("album_name"));
        hideButton = (Button) findViewById(R.id.hide_btn);
        hideButton.setOnClickListener(this);
        albumId = getIntent().getStringExtra("album_id");
        albumName = getIntent().getStringExtra("album_name");
        // selectionView and imageSelectView both refer to the same ahi_select_root view: the
        // generic field receives data in showImageList, and the typed one answers selection
        // queries.
        this.selectionView = (SelectionView<PmImageFile>) findViewById(R.id.ahi_select_root);
        ImageSelectView selectView = (ImageSelectView) selectionView;
        selectView.setDecodeSchema(ImageDownloader.Scheme.FILE);
        // This activity receives both the selection-count callbacks and the item clicks of that
        // view.
        selectView.setSelectionListener(this);
        selectView.setOnRecyclerItemListener(this);
        imageSelectView = (ImageSelectView) findViewById(R.id.ahi_select_root);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading_image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on the first resume, and on any later resume while imageFiles is still null.
        if (imageFiles == null || needsLoad) {
            needsLoad = false;
            TaskRunner.runInBackground(new LoadImagesTask(this));
        }
    }

    @Override
    public void onSelectionChange(int selectCount, int totalCount) {
        // For example, 3 selected gives the add_hide text followed by "(3)" and an enabled button;
        // 0 selected restores the bare label and disables it.
        if (selectCount > 0){
            //选中项不为0
            hideButton.setText(getResources().getString(R.string.add_hide) + "(" + selectCount + ")");
            hideButton.setEnabled(true);
            hideButton.setClickable(true);
        } else {
            hideButton.setText(getResources().getString(R.string.add_hide) );
            hideButton.setEnabled(false);
            hideButton.setClickable(false);
        }
        // The select-all icon turns on only when the counts are equal, which also holds for an
        // empty list with 0 of 0.
        if (selectCount == totalCount) {
            toolbar.setOptionMenuResource(R.mipmap.img_sel_select);
        } else {
            toolbar.setOptionMenuResource(R.mipmap.img_sel_normal);
        }
    }

    @Override
    public void onSelectionModeChange(int mode) {
    }

    @Override
    public void onOneItemChange() {
    }

    @Override
    public void onPermissionDeny() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hide_btn: {
                List<PmImageFile> selectedList = imageSelectView.getSelectedList();
                // A null or empty selection does nothing, so the dialog and the task start only
                // with at least one image.
                if (selectedList != null && !selectedList.isEmpty()) {
                    String message = getResources().getString(R.string.hide_img_process);
                    // The dialog is built once and reused, while updateMessage runs on every press
                    // for both a new and a reused dialog.
                    if (progressDialog == null) {
                        progressDialog = LoadingDialog.create(this, message);
                        progressDialog.setProgressVisible(true);
                    }
                    progressDialog.updateMessage(message);
                    progressDialog.show();
                    TaskRunner.runInBackground(new HideImagesTask(this, selectedList));
                    // Marks that images have been hidden at least once; the flag is written only
                    // while it is still false.
                    if (!DataManager.getInstance().getBoolean("key_first_private_img")) {
                        DataManager.getInstance().putBoolean("key_first_private_img", true);
                    }
                }
                break;
            }
        }
    }

    public final void showFinishDialog() {
        String title = getResources().getString(R.string.hide_img_finish_title);
        // The number in the message is the size of the view's current selection.
        String msg = getResources().getString(R.string.hide_img_finish_content, imageSelectView.getSelectedList().size());
        String clear = getResources().getString(R.string.hide_finish);
        ConfirmDialogs.show(this, title, msg, clear, new FinishDialogListener(this));
    }



    List<PmImageFile> imageFiles;
    String albumName;
    String albumId;
    LoadingDialog progressDialog;
    protected int selectionMode = 0;

    Runnable refreshTask = new RefreshRunnable(this);
    ProgressBar loadingBar;
    SelectionView<PmImageFile> selectionView;

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    protected final void dismissProgress() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, final Object data, final int position) {
        // Collects the path of every loaded image unless processing is flagged; with no loaded
        // list the path list stays empty.
        if (!isProcessing) {
            ArrayList<String> images = new ArrayList<>();
            if (imageFiles != null && imageFiles.size() > 0) {
                for (PmImageFile imageFile : imageFiles) {
                    images.add(imageFile.path);
                }
            }
            if (images.isEmpty()) {
            }
        }
    }

    @Override
    public void onLongClick() {
    }

    @Override
    public void onMenuClick(View view, int type) {
        // Type 0 closes the screen, type 1 toggles between selecting all and none based on the
        // view's current state, and other types are ignored.
        switch (type) {
            case 0:
                finish();
                break;
            case 1:
                if (imageSelectView.isSelectedAll()) {
                    imageSelectView.deselectAll();
                } else {
                    imageSelectView.selectAll();
                }
                break;
            default:
                break;
        }
    }

}
