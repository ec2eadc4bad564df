/*
 * Binds saved files to a RecyclerView list: each row shows a name and a creation date and gets two
 * listeners, one that confirms and broadcasts a delete, one that opens the stored match data. The
 * four lists are parallel, so index i in names, dates, jsons and ids describes the same file.
 */
package app.leagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elberix.netrunratecalculator.R;

import java.util.ArrayList;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FilesViewHolder> {
    public Context context;
    /**
     * Read by DeleteFileClickListener to build the delete broadcast.
     */
    public ArrayList<Integer> ids;
    public ArrayList<String> dates;
    public ArrayList<String> jsons;
    public ArrayList<String> names;

    public FilesAdapter(ArrayList<String> names, ArrayList<String> dates, ArrayList<String> jsons, Context context, ArrayList<Integer> ids) {
        this.names = names;
        this.dates = dates;
        this.jsons = jsons;
        this.ids = ids;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.files_items, parent, false);
        return new FilesViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FilesViewHolder holder, int position) {
        // String concatenation turns a null entry into the text "null" instead of throwing.
        holder.nameView.setText("" + this.names.get(position));
        holder.dateView.setText("" + this.dates.get(position));
        // New listeners are made on every bind, so a recycled holder always points at the position
        // it now shows.
        holder.deleteButton.setOnClickListener(new DeleteFileClickListener(this, position));
        holder.itemView.setOnClickListener(new OpenMatchClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The row count comes from names alone, so dates, jsons and ids must each hold at least as
        // many entries or binding and clicks throw IndexOutOfBoundsException.
        return this.names.size();
    }

    public class FilesViewHolder extends RecyclerView.ViewHolder {
        public Button deleteButton;
        public TextView dateView;
        public TextView nameView;

        public FilesViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.nametv);
            this.dateView = view.findViewById(R.id.datetv);
            this.deleteButton = view.findViewById(R.id.deleteFile);
        }
    }
}
