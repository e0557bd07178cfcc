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
    public com.afollestad.materialdialogs.h dialog;

    /**
     * The listener gets onConfirm or onCancel from the buttons. It may be null.
     */
    public DeleteTrackDialog(Context context, DeleteTrackListener listener) {
        this.context = context;
        callback = listener;
    }

    public final void show(Context context) {
        // The file-options variant lets the user choose between deleting the file and deleting
        // only the record.
        if (showFileOptions) {
            String[] options = new String[]{
                    context.getString(R.string.delete_file),
                    context.getString(R.string.delete_history)
            };
            // The current preference preselects the choice: index 0 deletes the file, index 1
            // deletes the record only.
            int mode = (AppPrefs.getInstance(context).isDeleteFile()) ? 0 : 1;

            dialog = new com.afollestad.materialdialogs.m(context)
                    .a(R.string.delete_item_tips_1).b(R.string.delete_item_tips_2)
                    .a(options).c(context.getResources().getColor(R.color.black_333333))
                    .a(mode, new DeleteChoiceListener(this, context))
                    .e(R.string.ok).h(R.string.cancel)
                    .a(new DeleteTrackCancelCallback(this)).b(new DeleteTrackConfirmCallback(this))
                    .d();

        } else {
            dialog = new com.afollestad.materialdialogs.m(context)

                    .b(R.string.delete_task_tips).c(context.getResources().getColor(R.color.black_333333))
                    .e(R.string.ok).h(R.string.cancel)
                    .a(new DeleteTrackTipsCancelCallback(this)).d();
        }
        // Tapping outside does not close the dialog, so the buttons decide the outcome.
        dialog.setCanceledOnTouchOutside(false);
        // The flag is set here and never reset in this class.
        shown = true;
    }
}
