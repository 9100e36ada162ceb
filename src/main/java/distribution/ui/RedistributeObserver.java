/*
 * After a successful distribute response, reloads the platform list so newly distributed platforms
 * show as disabled; failed responses are ignored here.
 */
package distribution.ui;

import androidx.lifecycle.Observer;

import com.velbezo.network.response.BaseResponse;

public final class RedistributeObserver implements Observer {
    public final DistributionFragment fragment;

    public RedistributeObserver(DistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response.isSuccessful()) {
            fragment.viewModel.loadDistributedPlatforms();
        }
    }
}
