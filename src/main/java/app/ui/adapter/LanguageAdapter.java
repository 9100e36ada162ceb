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
import com.velbezo.podcast.model.Language;

import java.util.List;

/**
 * Language picker rows: the name, checked when it is the podcast's language. A tap makes the
 * language the podcast's and tells the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RowViewHolder> {

    public interface OnLanguageClickListener {
        void onLanguageClick(Language language);
    }

    public List<Language> languages;
    public final PodcastViewModel viewModel;
    public final OnLanguageClickListener listener;

    public LanguageAdapter(List<Language> languages, PodcastViewModel viewModel, OnLanguageClickListener listener) {
        this.languages = languages;
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    public class LanguageViewHolder extends RowViewHolder {
        public final TextView nameView;
        public final ImageView checkView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            checkView = itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Language language = languages.get(e());
                    viewModel.podcast.setLanguageObj(language);
                    listener.onLanguageClick(language);
                }
            });
        }

        @Override
        public void bind(int position) {
            Language language = languages.get(position);
            nameView.setText(language.getName());
            checkView.setImageResource(language.equals(viewModel.podcast.getLanguageObj())
                    ? R.drawable.ic_option_check : R.drawable.ic_option_uncheck);
        }
    }
}
