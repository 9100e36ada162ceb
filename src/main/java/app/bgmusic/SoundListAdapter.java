/*
 * Adapter listing the view model's sounds, where a null entry marks a loading row. e gives view
 * type 2 for null and 1 otherwise; j builds a LoadingItemViewHolder for 2 and a binding-backed
 * SoundViewHolder with a ReplaceSoundHandler for the rest. i binds each sound, marking it added
 * when its URL contains the keyword's file name. As a RecordingListener it reacts only to
 * duration, play and state changes.
 */
package app.bgmusic;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SoundItemBinding;
import app.player.RecordingListener;
import app.ui.holder.RowViewHolder;
import app.util.FileNameUtils;
import app.util.StringUtils;

import c.l.d_2;
import c.l.f_2;

import com.velbezo.R;
import com.velbezo.bgmusic.model.Sound;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;
import java.util.List;

public class SoundListAdapter
extends RecyclerView.e_2
implements RecordingListener {
    /**
     * Confirmation dialog built by ReplaceSoundHandler; the button listeners cancel whatever this
     * field holds when clicked, so each new prompt overwrites it.
     */
    public AlertDialog dialog;
    /**
     * Rows in display order; a null element marks the loading row and is included in the count b
     * returns.
     */
    public List<Sound> sounds = new ArrayList<>();
    public Context context;
    public final SoundViewModel viewModel;

    public SoundListAdapter(Context context, SoundViewModel soundViewModel) {
        this.context = context;
        this.viewModel = soundViewModel;
    }

    @Override
    public int b() {
        return this.sounds.size();
    }

    @Override
    public void h(RecyclerView recyclerView) {
    }

    @Override
    public void i(RecyclerView.b0 holder, int n) {
        RowViewHolder rowViewHolder = (RowViewHolder) holder;
        // Only non-null entries get a SoundViewHolder from j, so sounds.get(n) is a real Sound in
        // this branch.
        if (rowViewHolder instanceof SoundViewHolder) {
            SoundViewHolder soundViewHolder = (SoundViewHolder) rowViewHolder;
            boolean empty = TextUtils.isEmpty(this.viewModel.keyword);
            boolean canAdd = true;
            if (!empty) {
                // A sound already matching the chosen file is shown as added
                canAdd = !this.sounds.get(n).getUrl().contains(FileNameUtils.getFileName(this.viewModel.keyword));
            }
            Sound sound = this.sounds.get(n);
            soundViewHolder.binding.setSound(sound);
            soundViewHolder.binding.e();
            // A matched row shows the added label, is disabled along with its info layout, is
            // dimmed to 0.7 alpha and gets the sub-text color; an unmatched row gets full alpha
            // and the normal text color.
            soundViewHolder.binding.downloadButton.setText(canAdd ? R.string.add : R.string.added);
            soundViewHolder.binding.downloadButton.setEnabled(canAdd);
            soundViewHolder.binding.downloadButton.setAlpha(canAdd ? 1.0f : 0.7f);
            soundViewHolder.binding.infoLayout.setEnabled(canAdd);
            SoundItemBinding binding = soundViewHolder.binding;
            binding.downloadButton.setTextColor(binding.shareLayout.getResources().getColor(canAdd ? R.color.colorText : R.color.color_sub_text));
        } else {
            // Loading rows bind by position through their own holder.
            rowViewHolder.bind(n);
        }
    }

    @Override
    public RecyclerView.b0 j(ViewGroup viewGroup, int n) {
        RowViewHolder holder;
        // 2 is the type e returns for a null entry; every other type gets a sound row.
        if (n == 2) {
            View view = StringUtils.inflate(viewGroup, R.layout.layout_loading_item, viewGroup, false);
            holder = new LoadingItemViewHolder(this, view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            int flags = SoundItemBinding.NONE;
            d_2 component = f_2.a;
            SoundItemBinding soundItemBinding = (SoundItemBinding) ViewDataBinding.g(inflater, R.layout.fragment_bgmusic_item, viewGroup, false, null);
            // Each row gets its own handler, but all of them share this adapter and therefore one
            // dialog field.
            soundItemBinding.setListener(new ReplaceSoundHandler(this));
            holder = new SoundViewHolder(soundItemBinding);
        }
        return holder;
    }

    /**
     * Removes the trailing null entry if there is one; an empty list or a non-null last item
     * leaves the list unchanged, and only the last slot is checked.
     */
    public void removeLoadingItem() {
        if (this.sounds.size() == 0) {
            return;
        }
        int n = this.sounds.size() - 1;
        Sound sound = this.sounds.get(n);
        Log.d("AcmeAudio  :", StringUtils.newBuilder("remove object is ").append(sound == null).toString());
        if (sound == null) {
            this.sounds.remove(n);
            c_4.f(n, 1);
        }
    }

    @Override
    public int e(int n) {
        // Null entries map to 2 and sounds to 1; j chooses its holder from this value.
        if (this.sounds.get(n) == null) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onDurationChanged(long value) {
        c_4.b();
    }

    @Override
    public void onMessage(String value) {
    }

    @Override
    public void onPathChanged(String value) {
    }

    @Override
    public void onPlayingChanged(boolean bl) {
        Log.d("AcmeAudio  :", StringUtils.newBuilder("adapter onPlayPauseChanged ").append(bl).toString());
        c_4.b();
    }

    @Override
    public void onPositionChanged(long position) {
    }

    @Override
    public void onRecordingSelected(Recording recording) {
    }

    @Override
    public void onStateChanged(int n) {
        c_4.b();
    }

}
