/*
 * Forwards the positive button of DeleteMessageDialog to the owner's public clickListener, passing
 * the owner's messageView as the view; when no listener is set, the press only closes the dialog.
 */
package com.music.playerclassic.dialog;

final class DeleteMessageClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final DeleteMessageDialog owner;

    DeleteMessageClickListener(DeleteMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(owner.messageView);
        }
    }
}
