/*
 * Builds one of two Material Dialogs for deleting songs and reports the user's answer through a
 * DeleteTrackListener. When showFileOptions is set, it offers a two-item choice that
 * DeleteChoiceListener saves to AppPrefs, plus OK and Cancel callbacks. Otherwise it shows a plain
 * tip whose OK calls onConfirm. Callers set the public fields before calling show.
 */
package com.music.playerclassic.dialog;

import android.content.Context;

import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;

/**
 * 删除歌曲对话框
 */
public final class DeleteTrackDialog {
    public int count;
    private Context context;
    DeleteTrackListener callback;
    public boolean showFileOptions = false;

    public boolean shown = false;
    public long trackId;
    public com.afollestad.materialdialogs.MaterialDialog dialog;

    public DeleteTrackDialog(Context context, DeleteTrackListener listener) {
        this.context = context;
        callback = listener;
    }

    /**
     * Builds into the public dialog field and sets shown; this method does not call show on the
     * dialog itself.
     */
    public final void show(Context context) {
        if (showFileOptions) {
            String[] options = new String[]{
                    context.getString(R.string.delete_file),
                    context.getString(R.string.delete_history)
            };
            // Preselects the option that matches the stored preference: deleteFile true checks
            // index 0 and false checks index 1, the same mapping DeleteChoiceListener writes back.
            int mode = (AppPrefs.getInstance(context).isDeleteFile()) ? 0 : 1;

            dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                    .title(R.string.delete_item_tips_1).content(R.string.delete_item_tips_2)
                    .items(options).contentColor(context.getResources().getColor(R.color.black_333333))
                    .itemsCallbackSingleChoice(mode, new DeleteChoiceListener(this, context))
                    .alwaysCallSingleChoiceCallback()
                    .positiveText(R.string.ok).negativeText(R.string.cancel)
                    .onPositive(new DeleteTrackConfirmCallback(this)).onNegative(new DeleteTrackCancelCallback(this))
                    .build();

        } else {
            dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)

                    .content(R.string.delete_task_tips).contentColor(context.getResources().getColor(R.color.black_333333))
                    .positiveText(R.string.ok).negativeText(R.string.cancel)
                    .onPositive(new DeleteTrackTipsConfirmCallback(this)).build();
        }
        // Applies to whichever form was built: taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        shown = true;
    }
}
