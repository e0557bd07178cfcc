/*
 * Closes a DownloadDialog's bottom sheet on click, after first hiding the soft keyboard.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class DismissKeyboardClickListener implements View.OnClickListener {
   final DownloadDialog sheet;

   public DismissKeyboardClickListener( DownloadDialog sheet ) {
      this.sheet = sheet;
   }

   @Override
   public final void onClick( View view ) {
	   InputMethodManager imm = (InputMethodManager)sheet.context.getSystemService( Context.INPUT_METHOD_SERVICE );
       // Uses the window token of contentView, so showSheet must have built the views first;
       // showSheet attaches this listener only after doing so. Flag 0 asks for an unconditional
       // hide.
       imm.hideSoftInputFromWindow( sheet.contentView.getWindowToken(), 0 );
       sheet.bottomSheet.dismissSheet( (Runnable)null );
   }
}
