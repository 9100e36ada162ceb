/*
 * Observes an EpisodeSegment and redraws the preroll row in StudioFragment.prerollView. It uses
 * the same view ids and visibility rules that SegmentListItemBinder applies to postrollView.
 */
package app.studio.help;

import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.studio.model.EpisodeSegment;

public final class SegmentRowBinder implements Observer {

    public final StudioFragment fragment;

    public SegmentRowBinder(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StudioFragment studioFragment = fragment;
        // A value that is not an EpisodeSegment makes this cast throw.
        EpisodeSegment segment = (EpisodeSegment) obj;
        // Each lookup searches only within prerollView, so ids shared with the list rows and the
        // postroll row do not clash.
        TextView textView = (TextView) studioFragment.prerollView.findViewById(R.id.tv_add_file);
        textView.setText(segment.getFileName());
        textView.setVisibility(segment.isFileNameEmpty() ? View.VISIBLE : View.INVISIBLE);
        TextView textView2 = (TextView) studioFragment.prerollView.findViewById(R.id.tv_filename);
        textView2.setText(segment.getFileName());
        textView2.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        TextView textView3 = (TextView) studioFragment.prerollView.findViewById(R.id.tv_size);
        // With an empty segment, the size, dot and mb views become INVISIBLE while tv_add_file
        // shows, and the add button is visible exactly when play and option are GONE.
        textView3.setText(AppUtils.formatLength(segment.getLength()));
        textView3.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        studioFragment.prerollView.findViewById(R.id.rel_dot).setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        TextView textView4 = (TextView) studioFragment.prerollView.findViewById(R.id.tv_mb);
        textView4.setText(AppUtils.formatFileSize(segment.getFilePath()));
        textView4.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        ((ImageButton) studioFragment.prerollView.findViewById(R.id.ib_add)).setVisibility(segment.isFileNameEmpty() ? View.VISIBLE : View.GONE);
        ((ImageButton) studioFragment.prerollView.findViewById(R.id.ib_play)).setVisibility(segment.isFileNameEmpty() ? View.GONE : View.VISIBLE);
        ((ImageButton) studioFragment.prerollView.findViewById(R.id.ib_option)).setVisibility(segment.isFileNameEmpty() ? View.GONE : View.VISIBLE);
    }


}
