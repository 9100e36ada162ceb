package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.podcast.viewmodel2.PodcastViewModel;
import app.ui.holder.RowViewHolder;

import com.velbezo.R;
import com.velbezo.podcast.model.Category;

import java.util.List;

/**
 * Category picker rows: the name, checked when it is the podcast's category. A tap makes the
 * category the podcast's and tells the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(Category category);
    }

    public List<Category> categories;
    public final PodcastViewModel viewModel;
    public final OnCategoryClickListener listener;

    public CategoryAdapter(List<Category> categories, PodcastViewModel viewModel, OnCategoryClickListener listener) {
        this.categories = categories;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public class CategoryViewHolder extends RowViewHolder {
        public final TextView nameView;
        public final ImageView checkView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkView = itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Category category = categories.get(e());
                    viewModel.podcast.setCategoryObj(category);
                    listener.onCategoryClick(category);
                }
            });
        }

        @Override
        public void bind(int position) {
            Category category = categories.get(position);
            nameView.setText(category.getName());
            checkView.setImageResource(category.equals(viewModel.podcast.getCategoryObj())
                    ? R.drawable.ic_option_check : R.drawable.ic_option_uncheck);
        }
    }
}
