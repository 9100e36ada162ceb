/*
 * Presents a list of actions as a dialog and reports the tapped one to an OptionSelectListener.
 * newInstance stores the action codes under the actions argument key. onViewCreated turns each
 * code into an Option, in order, and hands the list to OptionAdapter, whose OptionViewHolder rows
 * show each option's text and icon. A tap passes the Option to the listener resolved in onAttach
 * and dismisses the dialog; once onDetach clears the listener, taps do nothing.
 */
package app.dashboard.ui;

import app.ui.holder.RowViewHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbezo.R;
import com.velbezo.podcast.model.Option;

import java.util.ArrayList;
import java.util.List;

public class OptionListDialogFragment extends a.h.a.f.i.e_2 {
    public static final String TAG = "OptionListDialogFragment";
    public List<Option> options;
    public OptionSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses w_2 when it is non-null, otherwise the Context. Whichever is used must implement
        // OptionSelectListener, or the cast throws ClassCastException.
        if (w_2 != null)
            listener = (OptionSelectListener) w_2;
        else
            listener = ((OptionSelectListener) context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ImageView headerImage = view.findViewById(R.id.view_header_image);
        headerImage.setColorFilter(headerImage.getResources().getColor(R.color.color_screen_start), android.graphics.PorterDuff.Mode.SCREEN);
        // Set the adapter
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reads the same actions key that newInstance writes; an empty array gives an empty list
        // and an empty dialog.
        int[] actions = h_3.getIntArray("actions");
        options = new ArrayList<>();
        for (int action : actions)
            options.add(new Option(action));

        recyclerView.setAdapter(new OptionAdapter(options));
    }

    public static OptionListDialogFragment newInstance(int[] actions) {
        final OptionListDialogFragment fragment = new OptionListDialogFragment();
        final Bundle args = new Bundle();
        args.putIntArray("actions", actions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_option_list_dialog, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    public interface OptionSelectListener {
        void onOptionSelected(Option action);
    }

    public class OptionViewHolder extends RowViewHolder {
        public final TextView titleView;

        @Override
        public void bind(int pos) {
            Option option = options.get(pos);
            titleView.setText(option.getText());
            // The option's resource becomes the left drawable; the zeros leave the top, right and
            // bottom drawables empty.
            titleView.setCompoundDrawablesWithIntrinsicBounds(option.getResource(), 0, 0, 0);
        }

        public OptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_option_list_dialog_item, parent, false));
            titleView = itemView.findViewById(R.id.text);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {
                        // The listener runs before dismiss, so it handles the option while the
                        // dialog is still showing.
                        listener.onOptionSelected(options.get(e()));
                        dismiss();
                    }
                }
            });
        }

    }

    public class OptionAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * When built in onViewCreated, this is the same list object as the fragment's options
         * field, so getItemCount here and options.get in OptionViewHolder read a single list.
         */
        public final List<Option> options;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return new OptionViewHolder(LayoutInflater.from(viewGroup.getContext()),
                    viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            ((OptionViewHolder) viewHolder).bind(pos);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        public OptionAdapter(List<Option> options) {
            this.options = options;
        }
    }
}
