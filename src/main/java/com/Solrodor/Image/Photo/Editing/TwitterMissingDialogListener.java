/*
 * Handles OK on the alert that ShareChoiceListener shows when Twitter is not installed. It only
 * dismisses the dialog, so nothing is shared.
 */
package com.Solrodor.Image.Photo.Editing;

import android.content.DialogInterface;

class TwitterMissingDialogListener
implements DialogInterface.OnClickListener
{
TwitterMissingDialogListener(ShareChoiceListener paramShareChoiceListener)
{
 this.choiceListener = paramShareChoiceListener;
}

public void onClick(DialogInterface paramDialogInterface, int paramInt)
{
 paramDialogInterface.dismiss();
}

final ShareChoiceListener choiceListener;
}
