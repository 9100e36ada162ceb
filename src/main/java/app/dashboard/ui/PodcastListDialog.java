/*
 * Shows the session's podcasts as a vertical list in a dialog, and adds one extra add row when the
 * user has fewer podcasts than their limit. The adapter checks the class of each item to choose
 * the row type, and each holder fills its row through RowViewHolder.bind. Tapping a podcast row
 * while online stores that podcast as the session's selected podcast and posts
 * SelectedPodcastChangeEvent. Tapping the add button posts AddNewPodcastEvent. Every podcast tap
 * dismisses the dialog, online or offline, and so does the add button.
 */
package app.dashboard.ui;

import a.d.a.m.w.c.y;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.images.AppRequestBuilder;
import app.ui.holder.RowViewHolder;
import app.util.AppUtils;
import app.util.SessionManager;

import com.velbezo.R;
import com.velbezo.common.event.AddNewPodcastEvent;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.login.response.HSUser;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Option;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PodcastListDialog extends a.h.a.f.i.e_2 {

    /**
     * Adapter over the mixed list: j builds a holder for a view type, i binds it at a position, b
     * returns the item count and e returns the view type for a position.
     */
    public class PodcastAdapter extends RecyclerView.e_2 {

        static final int ITEM_PODCAST_VIEW = 1;
        static final int ITEM_ADD_VIEW = 2;
        /**
         * Raw list of HSPodcast entries plus at most the appended add entry. Every entry that is
         * not an HSPodcast must be an Option, because AddItemViewHolder.bind casts it.
         */
        public final List items;

        public PodcastAdapter(List items) {
            this.items = items;
        }

        @Override
        public RecyclerView.b0 j(ViewGroup parent, int viewType) {
            // Any view type other than ITEM_PODCAST_VIEW gets the add row.
            if (viewType == ITEM_PODCAST_VIEW) {
                return new PodcastViewHolder(LayoutInflater.from(parent.getContext()), parent);
            } else {
                return new AddItemViewHolder(LayoutInflater.from(parent.getContext()), parent);
            }

        }

        /**
         * Both holders that j creates extend RowViewHolder, so this cast holds for every row.
         */
        @Override
        public void i(RecyclerView.b0 holder, int position) {
            ((RowViewHolder) holder).bind(position);
        }

        @Override
        public int b() {
            return items.size();
        }

        @Override
        public int e(int position) {
            // For example, the list [podcastA, podcastB, Option] gives the view types 1, 1 and 2.
            if (items.get(position) instanceof HSPodcast) {
                return ITEM_PODCAST_VIEW;
            } else {
                return ITEM_ADD_VIEW;
            }
        }

        public class PodcastViewHolder extends RowViewHolder {

            public final TextView nameView;
            public final TextView listenView;
            public final ImageView selectedIcon;
            public final ImageView coverView;

            public PodcastViewHolder(LayoutInflater inflater, ViewGroup parent) {

                super(inflater.inflate(R.layout.fragment_podcast_list_dialog_pod_item, parent, false));

                nameView = (TextView) t.findViewById(R.id.tv_name);
                listenView = (TextView) t.findViewById(R.id.tv_listen);
                selectedIcon = (ImageView) t.findViewById(R.id.iv_select);
                coverView = (ImageView) t.findViewById(R.id.iv_podcast);

                // A tap changes the selection only when online; offline it shows a toast instead.
                // Both paths then call dismiss.
                t.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppUtils.isNetworkConnected()) {
                            AppUtils.showToast(
                                    PodcastListDialog.this.getActivity(),
                                    PodcastListDialog.this.getString(R.string.no_internet_conn),
                                    R.drawable.toast_bg);
                        } else {
                            int postion = e();
                            HSPodcast currentPodcast = (HSPodcast) items.get(postion);
                            // The session keeps the selection, so the check marks drawn by bind
                            // follow it the next time the list is shown.
                            SessionManager.setSelectedPodcast(currentPodcast);
                            // send broadcast
                            EventBus.getDefault().post(new SelectedPodcastChangeEvent(currentPodcast));
                        }
                        PodcastListDialog.this.dismiss();
                    }
                });

            }

            @Override
            public void bind(int position) {
                final HSPodcast currentPodcast = (HSPodcast) items.get(position);
                nameView.setText(currentPodcast.getTitle());
                // For example, a listen count of 42 is shown as "42 Listens".
                listenView.setText(currentPodcast.getListen() + " Listens");
                // Only the podcast equal to the session's selected podcast gets the check icon. A
                // selected podcast must exist here, because equals is called on it.
                boolean isSelected = SessionManager.getSelectedPodcast().equals(currentPodcast);
                selectedIcon.setImageResource(isSelected ? R.drawable.ic_option_check : R.drawable.ic_option_uncheck);
                // load pod cover
                int radSize = t.getContext().getResources().getDimensionPixelSize(R.dimen.episode_item_radius);
                ((AppRequestBuilder) a.h.a.f.a_2.y0(t.getContext())
                        .u(currentPodcast.getImage())
                        .v(new y(radSize), true))
                        .N()
                        .F(coverView);
            }
        }

        public class AddItemViewHolder extends RowViewHolder {

            public final Button addButton;

            public AddItemViewHolder(LayoutInflater inflater, ViewGroup parent) {

                super(inflater.inflate(R.layout.fragment_podcast_list_dialog_add_item, parent, false));

                addButton = (Button) t.findViewById(R.id.btn_add);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // send broadcast
                        EventBus.getDefault().post(new AddNewPodcastEvent());
                        PodcastListDialog.this.dismiss();
                    }
                });
            }

            @Override
            public void bind(int position) {
                // The button label comes from the Option's text.
                final Option option = (Option) items.get(position);
                addButton.setText(option.getText());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_podcast_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ImageView headerView = (ImageView) view.findViewById(R.id.view_header_image);
        // Tints the header image with color_screen_start using SCREEN blending.
        headerView.setColorFilter(headerView.getResources().getColor(R.color.color_screen_start), PorterDuff.Mode.SCREEN);

        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The add entry is appended to this same list object that the session returned.
        List items = SessionManager.getPodcasts();

        HSUser user = SessionManager.getUser();
        // Example: with a limit of 3 and 2 podcasts, the add row is appended and 3 rows show. With
        // 3 podcasts, no add row is added. A session user must exist here.
        if (items.size() < user.getPodcastLimit()) {
            // extra row with the add-podcast button
            items.add(new Option(8));
        }

        listView.setAdapter(new PodcastAdapter(items));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
