/*
 * Applies the shared dialog theme looked up by name and adds no views, because init leaves the
 * dialog empty.
 */
package com.evvanor.game.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class DatePickerDialog extends Dialog {

  public DatePickerDialog(Context context) {
    super(context,
            context.getResources()
                    .getIdentifier("dalvotor_gift_dialog", "style", context.getPackageName()));
    init(context);
  }

  private void init(Context context) {
  }

}
