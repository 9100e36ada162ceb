/*
 * Observes platform-list responses for PublishFragment. A successful response replaces the
 * adapter's platforms list with the response's platforms and redraws every row; an unsuccessful
 * response changes nothing.
 */
package app.congrats;

import androidx.lifecycle.Observer;

import com.velbezo.episode.response.PublishPlatformListRsesponse;

public final class PlatformListObserver implements Observer {
   public final PublishFragment fragment;

   public PlatformListObserver(PublishFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      PublishFragment host = this.fragment;
      PublishPlatformListRsesponse response = (PublishPlatformListRsesponse) value;

      if (response.isSuccessful()) {
         host.adapter.platforms = response.getPlatforms();
         host.adapter.notifyDataSetChanged();
      }
   }
}
