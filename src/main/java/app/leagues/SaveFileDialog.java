/*
 * Dialog that stores a JSON string under a user-chosen name in the local SQLite scores table. The
 * save button checks the name, inserts one row with name, JSON and a timestamp through
 * ScoresDbHelper, and closes the dialog only if the insert worked; cancel just closes it. The
 * context given to the constructor is used for the database and toasts, while the layout comes
 * from the hosting activity.
 */
package app.leagues;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.elberix.netrunratecalculator.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveFileDialog extends AppCompatDialogFragment {
    public Button cancelButton;
    public Context context;
    public String json;
    public Button saveButton;
    public EditText teamNameInput;

    public SaveFileDialog(Context ctx, String json) {
        this.context = ctx;
        this.json = json;
    }

    @Override // androidx.appcompat.app.AppCompatDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_dialog, null);
        // The buttons belong to the custom layout rather than to the builder, so tapping them does
        // not close the dialog by itself; each handler calls dismiss when it should.
        builder.setView(view).setTitle("Save File");
        this.teamNameInput = view.findViewById(R.id.teamName);
        this.saveButton = view.findViewById(R.id.saveFile);
        this.cancelButton = view.findViewById(R.id.cancel);
        TextView alertText = view.findViewById(R.id.alerttext);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                final String tname = SaveFileDialog.this.teamNameInput.getText().toString();
                // Only an exactly empty name is refused; a name made of spaces is saved as typed.
                if (tname.equals("")) {
                    SaveFileDialog.this.teamNameInput.setError("please enter file name");
                } else {
                    ScoresDbHelper sdb = new ScoresDbHelper(SaveFileDialog.this.context);
                    // Zero-padded, 24-hour and ordered year first, so these strings sort in the
                    // same order as the moments they record.
                    String dateTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
                    SQLiteDatabase db = sdb.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("NAME", tname);
                    contentValues.put("JSON_STRING", SaveFileDialog.this.json);
                    contentValues.put("DATE_OF_CREATION", dateTime);
                    // insert returns -1 when the row cannot be written; otherwise it is the new
                    // row's id.
                    long result = db.insert("scores_table", null, contentValues);
                    sdb.close();
                    // On failure the dialog stays open with the typed name, so the user can try
                    // again.
                    if (result != -1) {
                        Toast.makeText(SaveFileDialog.this.context, "File saved successfully!", Toast.LENGTH_SHORT).show();
                        SaveFileDialog.this.dismiss();
                    } else {
                        Toast.makeText(SaveFileDialog.this.context, "Failed to save your file", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                SaveFileDialog.this.dismiss();
            }
        });
        return builder.create();
    }
}
