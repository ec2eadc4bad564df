/*
 * Asks the user to confirm deleting one saved file, and on confirmation broadcasts a local
 * "delete-message" intent carrying that row's id as a string; whatever receiver is registered for
 * that action does the actual deletion. The adapter and row position are fixed when the listener
 * is built during binding.
 */
package app.leagues;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DeleteFileClickListener implements View.OnClickListener {
    public final FilesAdapter adapter;
    public final int position;

    public DeleteFileClickListener(FilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete File");
        builder.setMessage("Are you sure you want to delete this file?");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("delete-message");
                // The Integer id is turned into text, so 12 travels as the extra "12"; a reader
                // must fetch it with getStringExtra.
                intent.putExtra("id", "" + DeleteFileClickListener.this.adapter.ids.get(DeleteFileClickListener.this.position));
                LocalBroadcastManager.getInstance(DeleteFileClickListener.this.adapter.context).sendBroadcast(intent);
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
