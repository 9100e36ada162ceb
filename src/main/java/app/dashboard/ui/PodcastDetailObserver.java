/*
 * Reacts to a podcast detail response by updating the dashboard fragment. On success it stores the
 * podcast in the session and in the view model, and adds a Distribution tab for published podcasts
 * if that tab is not already there. It then aligns the heading based on whether the podcast has
 * episodes and shows the description, cut short with a Read More suffix when it is long. Failures
 * show an error toast that uses the server message when there is one, and a null response is
 * ignored.
 */
package app.dashboard.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.util.StringUtils;
import app.ui.episode.EpisodePagerAdapter;
import distribution.ui.DistributionFragment;
import app.util.AppUtils;
import app.util.SessionManager;

import com.velbezo.R;
import com.velbezo.dashboard.response.PodcastDetailRsesponse;
import com.velbezo.podcast.model.HSPodcast;

import java.util.Objects;

public final class PodcastDetailObserver implements Observer {
    public final DashboardFragment detailFragment;

    public PodcastDetailObserver(DashboardFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onChanged(Object it) {
        DashboardFragment detailFragment = this.detailFragment;
        PodcastDetailRsesponse response = (PodcastDetailRsesponse) it;
        Objects.requireNonNull(detailFragment);
        if (response != null) {
            if (response.isSuccessful()) {
                SessionManager.savePodcast(response.getPodcast());
                detailFragment.viewModel.podcast = response.getPodcast();
                if (HSPodcast.PUBLISHED == detailFragment.viewModel.podcast.getStatus()) {
                    EpisodePagerAdapter episodePagerAdapter = detailFragment.pagerAdapter;
                    String string = detailFragment.getString(R.string.distribution);
                    // Checking the titles for the localized tab name stops repeated emissions from
                    // adding a second Distribution tab; fragments and titles are appended together
                    // so their indexes stay paired.
                    if (!episodePagerAdapter.titles.contains(string)) {
                        EpisodePagerAdapter adapter = detailFragment.pagerAdapter;
                        DistributionFragment distributionFragment = new DistributionFragment();
                        String title = detailFragment.getString(R.string.distribution);
                        adapter.fragments.add(distributionFragment);
                        adapter.titles.add(title);
                        // The adapter is notified only after both lists have changed, so the pager
                        // picks up the new page.
                        detailFragment.pagerAdapter.notifyDataSetChanged();
                        detailFragment.binding.contentLayout.requestLayout();
                    }
                }
                detailFragment.binding.executePendingBindings();

                RelativeLayout.LayoutParams paragraphLayout =
                        (RelativeLayout.LayoutParams) detailFragment.processHeadText.getLayoutParams();

                // With episodes the heading is left-aligned; with zero episodes it is centered
                // both by gravity and by the CENTER_HORIZONTAL rule, and the rule is removed again
                // if episodes appear later.
                if (detailFragment.viewModel.podcast.getEpisodes() > 0) {
                    paragraphLayout.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    detailFragment.processHeadText.setGravity(Gravity.LEFT);
                } else {
                    detailFragment.processHeadText.setGravity(Gravity.CENTER);
                    paragraphLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }

                String desc = detailFragment.viewModel.podcast.getDescription();


                //If description is more than 90 Character then show three dots at the end
                //of substring along with read more string to open full description
                CharSequence modDescription = desc;
                // Example: a 150-character description keeps characters 0 to 90 (91 characters),
                // then gets the grey bold dots and " Read More" appended as spanned HTML; a
                // description of 90 characters or fewer is shown unchanged.
                if (desc != null && desc.length() > 90) {

                    String dot = StringUtils.newBuilder("<font  color=").append(ContextCompat.getColor(detailFragment.getContext(), R.color.color_text_60)).append("><bold>...</bold>  </font>").toString();
                    String readMore = StringUtils.newBuilder("<font color=").append(ContextCompat.getColor(detailFragment.getContext(), R.color.color_text_60)).append("><bold>").append(" Read More").append("</bold></font>").toString();
                    SpannableStringBuilder mDescription =
                            new SpannableStringBuilder(desc, 0, 91);
                    mDescription.append(Html.fromHtml(dot)).append(" ").append(Html.fromHtml(readMore));

                    modDescription = mDescription;
                }

                detailFragment.binding.descriptionLayout.descriptionText.setText(modDescription);
                // Linkify runs after setText so that web URLs in the shown text, truncated or not,
                // become clickable.
                Linkify.addLinks(detailFragment.binding.descriptionLayout.descriptionText, Linkify.WEB_URLS);

                // The same length test picks the click handler; clearing it for short text removes
                // a listener left over from an earlier, longer description.
                if (desc != null && desc.length() > 90)
                    detailFragment.binding.descriptionLayout.descriptionText.setOnClickListener(new ReadMoreClickListener(detailFragment));
                else
                    detailFragment.binding.descriptionLayout.descriptionText.setOnClickListener(null);
                detailFragment.binding.scrollView.requestLayout();

            } else if (!response.isSuccessful() && response.getError() != null) {
                AppUtils.showToast(detailFragment.getActivity(), response.getError().getMessage(), R.drawable.toast_bg_error);
            } else {
                AppUtils.showToast(detailFragment.getActivity(), detailFragment.getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
            }
        }
    }
}
