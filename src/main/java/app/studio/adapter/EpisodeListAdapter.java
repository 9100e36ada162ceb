/*
 * RecyclerView adapter for the studio's list of EpisodeSegment rows. Every row uses one layout and
 * one holder and is bound by position from the segments list. Holders fill in the name, length,
 * size and a play or pause icon taken from PlayerManager. They forward play and option taps to the
 * ListChangeCallback with codes 4 and 8, and give the reorder handle a DragTouchListener, which
 * reaches back through getAdapter to eventHandler. The reorder view and option button of the first
 * row are also stored in public fields.
 */
package app.studio.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.player.PlayerManager;
import app.studio.edit.StudioEditViewModel;
import app.ui.callback.ListChangeCallback;
import app.ui.holder.RowViewHolder;
import app.ui.touch.TouchDragAware;
import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.studio.model.EpisodeSegment;

import app.util.StringUtils;

import java.util.ArrayList;

public class EpisodeListAdapter extends RecyclerView.e_2 {
    /**
     * The constructor stores the caller's list itself, not a copy, so the item count and bound
     * rows follow changes made to that list elsewhere.
     */
    public ArrayList<EpisodeSegment> segments;
    public  ListChangeCallback itemListener;
    public final TouchDragAware eventHandler;
/**
 * Set each time position 0 is bound, so these point into whichever holder last showed the first
 * row.
 */
public ImageView firstReorderView;
public ImageButton firstOptionButton;




    public EpisodeListAdapter(StudioEditViewModel touchObserver, ArrayList<EpisodeSegment> segments, ListChangeCallback callback, TouchDragAware eventHandler) {

        this.segments = segments;
        this.itemListener=callback;
        this.eventHandler=eventHandler;
    }


    /**
     * Inflates studio_list_item without attaching it to the parent. viewType is not read, because
     * every row shares one layout.
     */
    @Override
    public RecyclerView.b0 j(ViewGroup parent, int viewType) {
        View strip=StringUtils.inflate(parent, R.layout.studio_list_item, parent, false);
        return new EpisodeViewHolder(strip);
    }

    /**
     * Every holder created above is an EpisodeViewHolder, so the cast to RowViewHolder holds, and
     * binding is left to bind.
     */
    @Override
    public void i(RecyclerView.b0 holder, int position) {
        ((RowViewHolder)holder).bind(position);
    }


    @Override
    public int b() {
        return segments.size();
    }


    @Override
    public int e(int position) {
        // The same view type for every position, matching the single layout used when creating
        // holders.
        return 0;
    }




    public class EpisodeViewHolder extends RowViewHolder {

        public TextView addFileText;

        public TextView fileNameText;

        public TextView sizeText;

        public TextView mbText;

        public ImageView reorderView;

        public ImageView playView;

        public ImageButton addButton;

        public ImageButton optionButton;

        public View dotView;

        /**
         * Set on every bind. The click listeners read the holder's adapter position when tapped,
         * which also follows a drag.
         */
        public int position;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void bind(int pos) {
            this.position = pos;
            EpisodeSegment segment;
// Only position 0 writes these fields. Binding other positions leaves them unchanged, so a
// recycled holder that has moved off row 0 can still be referenced.
if(pos==0)
{

    firstReorderView=   reorderView;
    firstOptionButton=optionButton;
}
            // segment is assigned inside this call, and every line below reads it.
            addFileText.setText((segment = segments.get(pos)).getFileName());
            // The two labels swap on isFileNameEmpty. INVISIBLE keeps the hidden label's space in
            // the layout.
            addFileText.setVisibility(segment.isFileNameEmpty() ? View.VISIBLE : View.INVISIBLE);

            fileNameText.setText(segment.getFileName());
            fileNameText.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
            sizeText.setText(AppUtils.formatLength(segment.getLength()));
            dotView.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);

          String str=   AppUtils.formatFileSize(segment.getFilePath());
            mbText.setText(str);

            // The drag handle appears only when there are two or more segments. A single row has
            // nothing to reorder.
            reorderView.setVisibility(segments.size()>1?View.VISIBLE:View.INVISIBLE);
            addButton.setVisibility(View.GONE);
            playView.setVisibility(View.VISIBLE);


            PlayerManager manager= PlayerManager.getInstance();
            // A current item that is no EpisodeSegment counts as null. With null, equals is false
            // and getIndex is never reached.
            EpisodeSegment playingSegment=manager.getCurrentRecording() instanceof EpisodeSegment?(EpisodeSegment) manager.getCurrentRecording():null;
            // Shows pause only while playing, when the current item equals this segment and its
            // index is one past this row; for example, row 2 needs getIndex() to be 3.
            if(manager.isPlaying()&&segment.equals(playingSegment)&&pos==playingSegment.getIndex()-1){
                playView.setImageResource(R.drawable.ic_pause_lib);
            }else{
                playView.setImageResource(R.drawable.ic_play_lib);
            }
            // A new listener replaces the old one on each bind. It passes e() with 4, and the
            // option button below passes e() with 8.
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EpisodeListAdapter.this.itemListener.onItemRangeRemoved(e(), 4);
                }
            });
            optionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EpisodeListAdapter.this.itemListener.onItemRangeRemoved(e(), 8);
                }
            });
            // A fresh DragTouchListener tied to this holder, so a press on this handle drags this
            // row.
            reorderView.setOnTouchListener(new DragTouchListener(this));

        }

        /**
         * Views are looked up once here and reused on every later bind.
         */
        public EpisodeViewHolder(View itemView) {
            super(itemView);
            addFileText = itemView.findViewById(R.id.tv_add_file);
            fileNameText = itemView.findViewById(R.id.tv_filename);
            sizeText = itemView.findViewById(R.id.tv_size);
            mbText = itemView.findViewById(R.id.tv_mb);
            reorderView = itemView.findViewById(R.id.iv_reorder);
            playView = itemView.findViewById(R.id.ib_play);
            addButton = itemView.findViewById(R.id.ib_add);
            optionButton = itemView.findViewById(R.id.ib_option);
            dotView = itemView.findViewById(R.id.rel_dot);



        }

        /**
         * Lets DragTouchListener reach the outer adapter and its eventHandler through a holder.
         */
        final EpisodeListAdapter getAdapter() {
            return EpisodeListAdapter.this;
        }


    }
}
