/*
 * The base holder for list rows. It keeps the item view in rowView and leaves bind(position) to
 * subclasses, which the adapters call from onBindViewHolder.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowViewHolder extends RecyclerView.ViewHolder {

    public View rowView;

    public RowViewHolder(View itemView) {
        super(itemView);
        rowView = itemView;
    }

    public abstract void bind(int position);
}
