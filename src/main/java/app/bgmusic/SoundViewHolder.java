/*
 * Row holder wrapping a SoundItemBinding; the adapter fills rows through binding directly, so
 * bind(int) does nothing.
 */
package app.bgmusic;

import app.databinding.SoundItemBinding;
import app.ui.holder.RowViewHolder;

public class SoundViewHolder
extends RowViewHolder {
    public final SoundItemBinding binding;

    public SoundViewHolder(SoundItemBinding soundItemBinding) {
        super(soundItemBinding.g);
        this.binding = soundItemBinding;
    }

    @Override
    public void bind(int n) {
    }
}
