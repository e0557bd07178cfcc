/*
 * Builds a Material Dialogs input dialog that names a new playlist or renames an existing one,
 * depending on type. Every constructor ends in the five-argument one. That constructor stores the
 * ids, type, name and playlist id on fields and passes this object to PlaylistNameInputCallback,
 * which can read them when the entered text is submitted. show displays the dialog and then asks
 * for the soft keyboard on its input field.
 */
package com.music.playerclassic.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import com.music.playerclassic.R;
import com.music.playerclassic.callbacks.ActionCallback;

/**
 * 创建或重命名播放列表时提示输入的对话框
 */
public final class CreatePlaylistDialog {
    long[] trackIds;
    long playlistId;
    public ActionCallback listener;
    int type;
    private String name;
    private com.afollestad.materialdialogs.MaterialDialog dialog;
    private Context context;

    public CreatePlaylistDialog(Context context, int type, String name, long playlistId) {
        // Delegates to the five-argument constructor with an empty trackIds array, never a null
        // one.
        this(context, type, name, playlistId, (byte) 0);
    }
    private CreatePlaylistDialog(Context context, int type, String name, long playlistId, byte unused) {
        this(context, new long[0], type, name, playlistId);
    }

    /**
     * @param context 应用上下文
     * @param id 要添加到播放列表的歌曲id
     * @param type 值为0时创建播放列表，否则重命名播放列表
     * @param name 播放列表名字
     * @param playlistId 播放列表的id
     */
    public CreatePlaylistDialog(Context context, long[] id, int type, String name, long playlistId) {
        trackIds = id;
        this.type = type;
        this.name = name;
        this.context = context;
        this.playlistId = playlistId;

        com.afollestad.materialdialogs.MaterialDialog.Builder builder;
        String title;      //对话框标题
        String hint = null;       // 输入框提示
        String input= null;       // 输入框的初始文字
        String action;     // 右侧按钮的文字

        // Type 0 opens an empty field with a hint. Any other value prefills the current name and
        // shows no hint: type 1 with the name "Road" opens with "Road" already typed.
        if (type == 0) {
            // 创建播放列表
            hint = context.getString(R.string.create_playlist_dialog_hint);
            title = context.getString(R.string.create_playlist_dialog_title);
            action = context.getString(R.string.create_playlist_dialog_btn_create);
        } else {
            // 重命名播放列表
            title = context.getString(R.string.rename_playlist_dialog_title);
            action = context.getString(R.string.rename_playlist_dialog_btn_rename);
            hint = null;
            input = name;
        }
        // 对话框构建
        builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                .title(title) // 标题
                .limitIconToDefaultSize()
                .widgetColor(context.getResources().getColor(R.color.black_333333))
                .positiveText(action) // 正面按钮文字
                .negativeText(R.string.action_cancel) // 负面按钮文字（“取消”）
                .input( hint,input, new PlaylistNameInputCallback(this, context)); // 输入框
        // The input field is reached through the built dialog, so its 16sp size and text color are
        // set after build rather than on the builder.
        dialog = builder.build();
        dialog.getInputEditText().setTextColor(context.getResources().getColor(R.color.black_333333));
        dialog.getInputEditText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
    }
    public final void show() {
        if (dialog != null) {
            dialog.show();
            // The keyboard is requested right after the dialog is shown. "input_method" is the
            // input method system service, and SHOW_IMPLICIT marks the request as not made
            // explicitly by the user.
            InputMethodManager imm = (InputMethodManager)context.getSystemService("input_method");
            imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
