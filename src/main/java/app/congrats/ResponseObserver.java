/*
 * Handles a response for PublishFragment. Success replaces the contents of R.id.container with a
 * new CongratsFragment through the activity's fragment manager. A failure carrying an error object
 * shows that error's message in a toast, and any other failure shows the some_went_wrong string.
 */
package app.congrats;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;
import c.n.a.s;
import androidx.lifecycle.Observer;

import com.velbezo.R;
import com.velbezo.network.response.BaseResponse;

public final class ResponseObserver implements Observer {
   public final PublishFragment fragment;

   public ResponseObserver(PublishFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      PublishFragment host = this.fragment;
      BaseResponse response = (BaseResponse) value;

      if (response.isSuccessful()) {
         s transaction = host.getActivity().getSupportFragmentManager().a();
         Fragment fragment = new CongratsFragment();
         transaction.g(R.id.container, fragment, (String) null);
         transaction.d();
      } else if (!response.isSuccessful() && response.getError() != null) {
         // The error's message goes straight into the toast; a null message is not swapped for the
         // generic text.
         AppUtils.showToast(host.getActivity(), response.getError().getMessage(), R.drawable.toast_bg_error);
      } else {
         AppUtils.showToast(host.getActivity(), host.getString(R.string.some_went_wrong), R.drawable.toast_bg_error);
      }
   }
}
