/*
 * Builds the dialog shown when a league costs more coins than are held; it does no ad work itself.
 * The positive button only sends the "show-rewardingad" action on LocalBroadcastManager, so
 * whatever receiver is registered for that action decides what happens, and the broadcast goes
 * nowhere if none is. The cancel button has no listener, so it only closes the dialog.
 */
package app.leagues;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Shown when a league costs more coins than are held; its button asks for a rewarded ad with the
 * local "show-rewardingad" broadcast.
 */
public class AdHelper extends AppCompatDialogFragment {
    /**
     * Kept from the constructor so the button's click can reach LocalBroadcastManager after the
     * dialog is built.
     */
    public Context context;

    public AdHelper(Context context) {
        this.context = context;
    }

    @Override // androidx.appcompat.app.AppCompatDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Not enough coins").setMessage("Watch an ad to earn coins for this league.");
        builder.setPositiveButton("Watch ad", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                LocalBroadcastManager.getInstance(AdHelper.this.context).sendBroadcast(new Intent("show-rewardingad"));
            }
        }).setNegativeButton("cancel", null);
        return builder.create();
    }
}
