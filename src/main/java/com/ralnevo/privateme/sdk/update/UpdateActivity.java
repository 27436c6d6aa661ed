/*
 * Shows the update dialog that matches the state held by UIHelper, and closes the screen or exits
 * the app when the user chooses. onCreate registers this activity as UIHelper's listener, and
 * onResume reads the current type and param and draws the dialog. Later state changes arrive
 * through onUpdateStateChanged, which posts them to a Handler so that showUpdateDialog runs on the
 * thread that created it. The same updateType and updateParam fields drive the back-key handling
 * in onKeyDown and onKey. onDestroy unregisters the listener and drops queued messages, so no
 * dialog is built for a destroyed activity.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.DialogUtils;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.update.UpdateChecker;

import java.lang.ref.WeakReference;

public class UpdateActivity extends AppCompatActivity implements DialogInterface.OnKeyListener, UpdateListener {
    /**
     * Taken from UIHelper in onCreate; used to read the update mode and to cancel a running check.
     */
    UpdateChecker updater = null;
    private static final String logTag = UpdateActivity.class.getSimpleName();
    private AlertDialog dialog = null;
    /**
     * Last known state, written by onResume and onUpdateStateChanged and read by the back-key
     * handlers; type 0 is also the initial value.
     */
    private int updateType = 0;
    private int updateParam = 0;
    private Handler handler = null;
    private UIHelper uiHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before the listener is registered, because onUpdateStateChanged
        // posts to it and would throw on null.
        handler = new UpdateHandler(this);

        uiHelper = UIHelper.getInstance(this);
        uiHelper.setListener(this);
        updater = uiHelper.getUpdater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops UIHelper from reaching this activity, and removing all
        // callbacks and messages discards any states already queued.
        uiHelper.setListener(null);
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            // Clearing the dismiss listener keeps OptionalDismissListener from firing while the
            // activity tears down.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        // State is re-read on every resume, so the dialog is rebuilt when the user returns, for
        // example from Google Play.
        updateType = uiHelper.getUpdateType();
        updateParam = uiHelper.getUpdateParam();
        showUpdateDialog(updateType, updateParam);
        super.onResume();
    }

    /**
     * Each branch first dismisses any dialog still held, so the field refers to at most one dialog
     * at a time; any type not listed in the switch leaves the current dialog as it is.
     */
    private void showUpdateDialog(int type, int param) {
        switch (type) {
            case 2: {
                String title = getString(R.string.update_title);
                String msg = getString(R.string.update_no_need);
                String clickStr = getString(R.string.dlg_lock_frgt_pass_positive);
                // Any exception from dismiss is ignored and the field is cleared either way.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    dialog = null;
                }
                dialog = DialogUtils.showDialog(this, title, msg, clickStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The single button closes the screen.
                        finish();
                    }
                },
                        this,
                        false
                );
                break;
            }
            case 5: {
                String title = getString(R.string.update_title);
                String msg = getString(R.string.network_error_msg);
                String clickStr = getString(R.string.dlg_lock_frgt_pass_positive);
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    dialog = null;
                }
                dialog = DialogUtils.showDialog(this, title, msg, clickStr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                },
                        this,
                        false
                );
                break;
            }
            case 3: {
                // Params 1 and 2 offer a way to skip the update; param 3 builds dialogs with no
                // ignore button, and any other param shows nothing.
                if (param == 1 || param == 2) {
                    String appName = getString(R.string.app_name);
                    String newVersion = UpdateChecker.getNewVersion();
                    Spanned updateMsg = UpdateChecker.getUpdateMessage();

                    if (dialog != null) {
                        try {
                            // Replaced on resume, the Google Play dialog does not close the screen.
                            dialog.setOnDismissListener(null);
                            dialog.dismiss();
                        } catch (Exception ignored) {
                        }
                        dialog = null;
                    }

                    CharSequence msg = "";
                    try {
                        // If formatting fails, msg stays empty and the dialog is still shown.
                        msg = Html.fromHtml(getString(R.string.update_datail_msg, appName, newVersion, updateMsg));
                    } catch (Exception ignored) {
                    }
                    // Modes 0 and 1 get confirm and ignore buttons; any other mode gets a Google
                    // Play button and a direct-update button.
                    final int updateMode = updater.getUpdateMode();
                    if (updateMode == 1 || updateMode == 0) {
                        dialog = DialogUtils.showDialog(this, getString(R.string.update_title), msg,
                                getString(R.string.do_update), getString(R.string.ignore_update),
                                new OptionalConfirmClickListener(this, updateMode),
                                new IgnoreUpdateClickListener(this),
                                this,
                                false
                        );
                    } else {
                        // This overload takes no key listener or trailing flag, and only this
                        // optional Google Play dialog gets the dismiss listener set below.
                        dialog = DialogUtils.showDialog(this,
                                getString(R.string.update_title),
                                msg,
                                getString(R.string.update_gp),
                                getString(R.string.do_update),
                                new OptionalGooglePlayClickListener(this),
                                new OptionalUpdateClickListener(this)
                        );
                        dialog.setOnDismissListener(new OptionalDismissListener(this));
                    }
                } else if (param == 3) {
                    String appName = getString(R.string.app_name);
                    String newVersion = UpdateChecker.getNewVersion();
                    Spanned updateMsg = UpdateChecker.getUpdateMessage();

                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception ignored) {
                        }
                        dialog = null;
                    }

                    CharSequence msg = "";
                    try {
                        msg = Html.fromHtml(getString(R.string.update_datail_msg, appName, newVersion, updateMsg));
                    } catch (Exception ignored) {
                    }
                    final int updateMode = updater.getUpdateMode();
                    if (updateMode == 1 || updateMode == 0) {
                        // A forced update in mode 0 or 1 has a single update button, so the dialog
                        // offers no way to skip it.
                        dialog = DialogUtils.showDialog(this,
                                getString(R.string.update_title),
                                msg,
                                getString(R.string.do_update),
                                new ForcedConfirmClickListener(this, updateMode),
                                this,
                                false
                        );
                    } else {
                        // Unlike the optional Google Play dialog, this one passes the key listener
                        // and gets no dismiss listener.
                        dialog = DialogUtils.showDialog(this,
                                getString(R.string.update_title),
                                msg,
                                getString(R.string.update_gp),
                                getString(R.string.do_update),
                                new ForcedGooglePlayClickListener(this),
                                new ForcedUpdateClickListener(this),
                                this,
                                false
                        );
                    }
                }
                break;
            }
            case 4: {
                String title = getString(R.string.update_title);
                String msg = getString(R.string.update_check_failed);
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                    dialog = null;
                }
                dialog = DialogUtils.showDialog(this, title, msg,
                        getString(R.string.retry), getString(R.string.cancel),
                        new RetryClickListener(this), new RetryCancelClickListener(this),
                        this,
                        false
                );
                break;
            }
            // Type 0 builds a non-cancelable progress dialog directly; its button cancels the
            // running check before closing the screen.
            case 0: {
                String title = getString(R.string.check_update);
                String msg = getString(R.string.checking_update_msg);
                String clickStr = getString(R.string.cancel);
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        updater.cancelCheck();
                        finish();
                    }
                };
                View loadView = getLayoutInflater().inflate(R.layout.loading_view, null);
                if (dialog != null) {
                    dialog.dismiss();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                builder.setTitle(title);
                // setOnKeyListener(this) routes the back key to onKey, which cancels the check for
                // type 0.
                builder.setPositiveButton(clickStr, clickListener).setOnKeyListener(this).setView(loadView).setCancelable(false);
                dialog = builder.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            ViewConfiguration vc = ViewConfiguration.get(this);
            int scaleTouchSlop = vc.getScaledWindowTouchSlop();
            View decorView = getWindow().getDecorView();
            if (x < -scaleTouchSlop || y < -scaleTouchSlop || x > (decorView.getWidth() + scaleTouchSlop)
                    || y > (decorView.getHeight() + scaleTouchSlop)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (updateType) {
                case 0:
                    updater.cancelCheck();
                    finish();
                    break;
                case 3:
                    if (updateParam == 3) {
                        finish();
                        PrivateApp.getInstance().exit();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            switch (updateType) {
                case 0:
                    updater.cancelCheck();
                    finish();
                    break;
                case 3:
                    if (updateParam == 1) {
                        UpdateChecker.dismissUpdate();
                    } else if (updateParam == 3) {
                        UpdateChecker.dismissUpdate();
                        finish();
                        PrivateApp.getInstance().exit();
                    }
                    break;
                default:
                    break;
            }
            // Runs for every back key, so the screen closes in any state, including the states
            // already finished above.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive;
     * messages that arrive after it is collected are dropped.
     */
    static final class UpdateHandler extends Handler {
        WeakReference<UpdateActivity> activityRef;

        public UpdateHandler(UpdateActivity activity) {
            activityRef = new WeakReference<UpdateActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            UpdateActivity context = activityRef.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NOTIFY_LAYOUT: {
                    int type = msg.arg1;
                    int param = msg.arg2;
                    // type 100 closes the screen
                    if (type == 100) {
                        context.finish();
                    } else {
                        LogUtils.log(logTag, "MSG_NOTIFY_LAYOUT: type=" + type + "; param=" + param);
                        // Any type other than 100 is redrawn through showUpdateDialog.
                        context.showUpdateDialog(type, param);
                    }
                    break;
                }
                default:
            }
        }
    }

    @Override
    public final void onUpdateStateChanged(int updateType, int updateParam) {
        this.updateType = updateType;
        this.updateParam = updateParam;
        handler.obtainMessage(MSG_NOTIFY_LAYOUT, updateType, updateParam).sendToTarget();
    }

    /**
     * Message code for a state change; the only code UpdateHandler acts on.
     */
    private static final int MSG_NOTIFY_LAYOUT = 2;
}
