/*
 * Handles each platform list result. The refresh spinner always stops first, and the rest runs
 * only for a successful response. The view model's list is replaced with the new platforms, and
 * progressVisible is set. A link list is then built: the podcast's own link first, followed by
 * every platform whose uri starts with "http". Finally, both adapter lists are assigned and fully
 * refreshed.
 */
package distribution.ui;

import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.dashboard.distribute.response.DistributedPlatformListRsesponse;
import com.velbezo.episode.model.PublishPlatform;

import app.util.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class PlatformListObserver implements Observer {
    public final DistributionFragment fragment;

    public PlatformListObserver(DistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DistributedPlatformListRsesponse response = (DistributedPlatformListRsesponse) obj;
        // Runs before the success check, so a failed response still stops the spinner.
        fragment.swipeRefresh.setRefreshing(false);
        if (response.isSuccessful()) {
            // Cleared and refilled so the list matches the latest response. The redistribute click
            // reads selections from this list.
            fragment.viewModel.publishPlatforms.clear();
            fragment.viewModel.publishPlatforms.addAll(response.getPlatforms());

            // true when every platform is already distributed
            boolean shouldHideLoading = true;
            for (int i = 0; i < fragment.viewModel.publishPlatforms.size(); i++) {
                if (!fragment.viewModel.publishPlatforms.get(i).isDistributed()) {
                    shouldHideLoading = false;
                }
            }
            fragment.viewModel.progressVisible.set(shouldHideLoading);

            // setup linkAdapter
            List<PublishPlatform> platforms = response.getPlatforms();
            List<PublishPlatform> links = new ArrayList<>();
            PublishPlatform hsPlatform = new PublishPlatform();
            hsPlatform.setName(fragment.getString(R.string.hubhopper));
            hsPlatform.setUri(SessionManager.getCurrentPodcast().getUrl());
            links.add(hsPlatform);
            PublishPlatform platform2;
            for (int i = 0; i < platforms.size(); i++) {
                platform2 = platforms.get(i);
                if (platform2.getUri() != null && platform2.getUri().startsWith("http")) {
                    links.add(platform2);
                }
            }
            fragment.linkAdapter.platforms = links;
            fragment.linkAdapter.notifyDataSetChanged();

            // setup distributed platform adapter
            fragment.platformAdapter.platforms = response.getPlatforms();
            fragment.platformAdapter.notifyDataSetChanged();
        }
    }
}
