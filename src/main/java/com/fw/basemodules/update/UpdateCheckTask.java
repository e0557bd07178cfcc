/*
 * Decides in the background whether to offer an already downloaded update, then acts on that
 * result. doInBackground fills prefs, updateInfo and apkFile, which onPostExecute reads later, so
 * onPostExecute depends on that run. The result is true only when the check is due, updateInfo
 * names a version newer than the installed one, and the APK at the path stored by
 * SelfUpdater.checkUpdate exists. onPostExecute then installs at once when updateInfo.enabled is
 * set, or else builds and shows the update dialog.
 */
package com.fw.basemodules.update;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fw.basemodules.IdRes;
import com.app.resources.Strings;
import com.fw.basemodules.model.UpdateInfo;
import com.fw.basemodules.config.AppConfig;
import com.fw.basemodules.task.AsyncLoadTask;
import com.fw.basemodules.util.DeviceInfo;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.view.InnerScrollView;
import com.music.playerclassic.R;

import java.io.File;

public final class UpdateCheckTask extends AsyncLoadTask {
    File apkFile;
    /**
     * When true, forceShow skips the once-a-day limit, and showToastOnLatest makes a false result
     * show the newest-version toast. The constructor sets both false.
     */
    boolean forceShow;
    PrefsStore prefs;
    boolean showToastOnLatest;
    UpdateInfo updateInfo;
    final SelfUpdater updater;

    public UpdateCheckTask(SelfUpdater selfUpdater) {
        this.showToastOnLatest = false;
        this.forceShow = false;
        this.updater = selfUpdater;
        this.showToastOnLatest = false;
        this.forceShow = false;
    }

    @Override
    protected Object doInBackground(Object[] objectArr) {
        Boolean showDialog = false;

        prefs = PrefsStore.getInstance(updater.context);

        // The check is due when the updater's showDialog is set, when forceShow is set, or when at
        // least 86,400,000 ms (24 hours) have passed since the dialog was last shown. For example,
        // last shown at 1,000 with now at 86,401,000 qualifies.
        if (updater.showDialog || System.currentTimeMillis() - prefs.getLong("UPDATES_DIALOG_SHOW_LASTTIME") >= 86400000L
                | forceShow) {
            updateInfo = AppConfig.getInstance(updater.context).getUpgradeInfo();

            if (updateInfo == null || updateInfo.downloadUrl == null || updateInfo.downloadUrl.length() == 0) {
                showDialog = false;
            } else {
                if (DeviceInfo.getVersionCode(updater.context) >= updateInfo.latestInterVersion) {
                    showDialog = false;
                } else {
                    // This task never downloads. An empty stored path gives a File that does not
                    // exist, so the result stays false until checkUpdate has saved an APK.
                    String apkPath = prefs.getApkPath();
                    apkFile = new File(apkPath);

                    showDialog = apkFile.exists();
                }
            }
        }

        return showDialog;
    }

    @Override
    protected void onPostExecute(Object result) {

        boolean showDialog = (Boolean) result;
        if (!showDialog) {
            if (showToastOnLatest) {
                Toast.makeText(updater.context, Strings.Is_Newest_Version, Toast.LENGTH_LONG).show();
            }
        } else {
            // A false enabled flag leads to the prompt dialog; a true one installs directly with
            // no prompt.
            if (!updateInfo.enabled) {
                // 显示安装提示框
                UpdateDialog shownDialog;
                // Keeps a dialog that is already showing rather than opening a second one. Missing
                // updateInfo or prefs also keeps the current dialog.
                if (updater.dialog != null && updater.dialog.isShowing() || updateInfo == null || prefs == null) {
                    shownDialog = updater.dialog;
                } else {
                    UpdateDialogBuilder builder = new UpdateDialogBuilder(updater.context);
                    // For example, app name "App" and latestVersion "2.1" give "App 2.1".
                    builder.versionText = DeviceInfo.getAppName(builder.context) + " " + updateInfo.latestVersion;
                    builder.sizeText = builder.context.getString(Strings.update_size, updateInfo.fileSize);
                    builder.timeText = builder.context.getString(Strings.update_time, updateInfo.time);
                    builder.whatNewText = updateInfo.logText;
                    builder.url = updateInfo.downloadUrl;
                    // dialogShown and both button fields are static on UpdateDialog, so they refer
                    // to the most recently built dialog.
                    UpdateDialog.dialogShown = true;
                    builder.updateListener = new InstallClickListener(updater, apkFile);
                    builder.cancelListener = new DismissClickListener(updater);

                    LayoutInflater inflater = (LayoutInflater) builder.context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    UpdateDialog dialog = new UpdateDialog(builder.context, R.style.prompt_dialog);
                    View view = inflater.inflate(R.layout.bm_update_dialog, null);
                    // For example, a width of 1080 gives 54 on each side.
                    if (builder.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // side margins of one twentieth of the screen width
                        int padding = DeviceInfo.getScreenSize(builder.context)[0] / 20;
                        view.setPadding(padding, 0, padding, 0);
                    }
                    dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

                    builder.versionView = (TextView) view.findViewById(IdRes.update_version_name);
                    builder.sizeView = (TextView) view.findViewById(IdRes.update_version_size);
                    builder.timeView = (TextView) view.findViewById(IdRes.update_update_time);
                    builder.whatNewView = (TextView) view.findViewById(IdRes.update_what_new);
                    builder.failedButton = (TextView) view.findViewById(IdRes.update_failed_btn);
                    UpdateDialog.cancelButton = (TextView) view.findViewById(IdRes.update_cancel_btn);
                    UpdateDialog.updateButton = (TextView) view.findViewById(IdRes.update_update_btn);
                    builder.scrollParent = (ScrollView) view.findViewById(IdRes.scrollView_parent);
                    builder.scrollInner = (InnerScrollView) view.findViewById(IdRes.scrollView_inner);
                    builder.scrollInner.setParentScrollView(builder.scrollParent);

                    // Each text is applied only when non-empty. cancelText and updateText are
                    // never set on this builder, so both buttons keep their layout text.
                    if (!TextUtils.isEmpty(builder.versionText)) {
                        builder.versionView.setText(builder.versionText);
                    }
                    if (!TextUtils.isEmpty(builder.sizeText)) {
                        builder.sizeView.setText(builder.sizeText);
                    }
                    if (!TextUtils.isEmpty(builder.timeText)) {
                        builder.timeView.setText(builder.timeText);
                    }
                    if (!TextUtils.isEmpty(builder.whatNewText)) {
                        builder.whatNewView.setText(builder.whatNewText);
                    }
                    if (!TextUtils.isEmpty(builder.cancelText)) {
                        UpdateDialog.cancelButton.setText(builder.cancelText);
                    }
                    if (!TextUtils.isEmpty(builder.updateText)) {
                        UpdateDialog.updateButton.setText(builder.updateText);
                    }

                    // Both listeners were just assigned, so both buttons get click handlers. These
                    // forward to InstallClickListener and DismissClickListener with button codes
                    // -1 and -2.
                    builder.failedButton.setOnClickListener(new OpenUrlListener(builder));
                    if (builder.updateListener != null) {
                        UpdateDialog.updateButton.setOnClickListener(new PositiveClickListener(builder, dialog));
                    }
                    if (builder.cancelListener != null) {
                        UpdateDialog.cancelButton.setOnClickListener(new NegativeClickListener(builder, dialog));
                    }

                    dialog.setContentView(view);
                    updater.dialog = dialog;
                    updater.dialog.show();
                    // Written only when a new dialog is shown; this timestamp starts the 24-hour
                    // wait checked in doInBackground.
                    prefs.putLong("UPDATES_DIALOG_SHOW_LASTTIME", System.currentTimeMillis());
                    shownDialog = updater.dialog;
                }
                updater.dialog = shownDialog;
            } else {
                // 直接安装
                DeviceInfo.installApk(updater.context, apkFile.getAbsolutePath());
            }

        }
    }

}
