/*
 * Opens a saved file from the FilesAdapter list in the matchdetails screen, passing the row's
 * name, date and JSON plus the boolean extra "tag" set to true, after a toast telling the user to
 * wait.
 */
package app.leagues;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elberix.netrunratecalculator.matchdetails;

public class OpenMatchClickListener implements View.OnClickListener {
    public final FilesAdapter adapter;
    public final int position;

    public OpenMatchClickListener(FilesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Toast.makeText(this.adapter.context, "please wait while data is getting fetched ... ", Toast.LENGTH_SHORT).show();
        Intent quickIntent = new Intent(this.adapter.context, matchdetails.class);
        quickIntent.putExtra("tag", true);
        // All three extras come from the same index of the adapter's parallel lists.
        quickIntent.putExtra("name", this.adapter.names.get(this.position));
        quickIntent.putExtra("date", this.adapter.dates.get(this.position));
        quickIntent.putExtra("json", this.adapter.jsons.get(this.position));
        this.adapter.context.startActivity(quickIntent);
    }
}
