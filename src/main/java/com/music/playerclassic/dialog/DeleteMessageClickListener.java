package com.music.playerclassic.dialog;

final class DeleteMessageClickListener implements com.afollestad.materialdialogs.u {
    final DeleteMessageDialog owner;

    DeleteMessageClickListener(DeleteMessageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // With no listener set, the OK button does nothing.
        if (owner.clickListener != null) {
            owner.clickListener.onClick(owner.messageView);
        }
    }
}
