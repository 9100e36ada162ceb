/*
 * A RecyclerView adapter over a list of episodes, where a null entry stands for a loading row at
 * the foot of the list. getItemViewType marks null entries as LOADING, and onCreateViewHolder then
 * builds either a plain loading holder or a data-bound episode row. An episode row's bind sets the
 * episode, the change callback and the position, and then picks a play or pause icon.
 * removeLoadingFooter takes a trailing null back out and tells the view.
 */
package app.ui.episode;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpisodeItemBinding;
import app.ui.callback.ListChangeCallback;
import app.ui.holder.RowViewHolder;
import app.util.StringUtils;

import com.velbezo.R;
import com.velbezo.episode.model.HSEpisode;

import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor keeps the caller's list itself, so the caller must notify this adapter after
     * changing it.
     */
    public List<HSEpisode> episodes;
    public final ListChangeCallback changeListener;

    /**
     * These view-type codes must differ so that onCreateViewHolder can tell a loading row from an
     * episode row.
     */
    private final static int ITEM = 1;
    private final static int LOADING = 2;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RowViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowViewHolder holder;
        if(viewType == LOADING){
            View view = StringUtils.inflate(parent, R.layout.layout_loading_item,parent,false);
            holder = new EpisodeLoadingHolder(this, view);
        }else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            EpisodeItemBinding binding = (EpisodeItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_episode_list_item, parent, false, null);
            holder = new EpisodeItemHolder(binding);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer. Because of this, EpisodeItemHolder.bind never
        // receives a null episode.
        return episodes.get(position) == null ? LOADING : ITEM;
    }

    public void removeLoadingFooter(){
        // An empty list has no footer to remove, and without this check episodes.get(-1) would
        // throw.
        if(episodes.size() == 0) return;
        int lastPosition = episodes.size()-1;
        HSEpisode result = episodes.get(lastPosition);
        Log.d("CastDesk  :", StringUtils.builder("remove object is ").append(result == null).toString());
        // The entry is removed only when the last item is null, so a second call in a row does
        // nothing.
        if(result == null){
            episodes.remove(lastPosition);
            // The arguments are the start position and the count, so exactly one row, the last
            // one, is removed.
            notifyItemRangeRemoved(lastPosition,1);
        }
    }



    @Override
    public int getItemCount() {
        return episodes.size();
    }


    /**
     * Binds one episode row through the generated EpisodeItemBinding.
     */
    public class EpisodeItemHolder extends RowViewHolder {

        public final EpisodeItemBinding binding;

        public EpisodeItemHolder(EpisodeItemBinding binding) {
            super(binding.g);
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // The episode is read from the list at bind time, so the list must still hold a
            // non-null entry at this position.
            binding.setEpisode(episodes.get(position));
            // The ListChangeCallback is handed to the layout as its model.
            binding.setModel(changeListener);
            binding.setPosition(position);
            // e() runs after all three setters.
            binding.e();
            // A playing episode shows the pause icon and any other shows the play icon, so the
            // icon is reset each time the holder is reused.
            binding.downloadButton.setImageResource(episodes.get(position).isPlaying() ? R.drawable.ic_pause_lib : R.drawable.ic_play_lib);
        }
    }


    public EpisodeListAdapter(List<HSEpisode> episodes, ListChangeCallback changeListener) {
        this.episodes = episodes;
        this.changeListener = changeListener;
    }
}
