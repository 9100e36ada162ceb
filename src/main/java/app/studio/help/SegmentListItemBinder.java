/*
 * Observes an EpisodeSegment and redraws the postroll row held in StudioFragment.postrollView.
 * Every widget's visibility follows isFileNameEmpty. An empty segment shows only the add label and
 * add button. A filled one shows the name, length, size, dot, and the play and option buttons.
 * SegmentRowBinder does the same for prerollView.
 */
package app.studio.help;

import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.util.AppUtils;

import com.velbezo.R;
import com.velbezo.studio.model.EpisodeSegment;

public final class SegmentListItemBinder implements Observer {

    public final StudioFragment fragment;

    public SegmentListItemBinder(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        StudioFragment studioFragment = fragment;
        // The cast requires each emitted value to be an EpisodeSegment.
        EpisodeSegment segment = (EpisodeSegment) obj;
        TextView textView = (TextView) studioFragment.postrollView.findViewById(R.id.tv_add_file);
        // Both labels receive getFileName, whether or not they end up shown.
        textView.setText(segment.getFileName());
        textView.setVisibility(segment.isFileNameEmpty() ? View.VISIBLE : View.INVISIBLE);
        TextView textView2 = (TextView) studioFragment.postrollView.findViewById(R.id.tv_filename);
        textView2.setText(segment.getFileName());
        textView2.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        TextView textView3 = (TextView) studioFragment.postrollView.findViewById(R.id.tv_size);
        textView3.setText(AppUtils.formatLength(segment.getLength()));
        textView3.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        // rel_dot is looked up as a plain View, so it needs no cast.
        studioFragment.postrollView.findViewById(R.id.rel_dot).setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        TextView textView4 = (TextView) studioFragment.postrollView.findViewById(R.id.tv_mb);
        textView4.setText(AppUtils.formatFileSize(segment.getFilePath()));
        // The text views use INVISIBLE and keep their space. The three buttons below use GONE, so
        // the hidden ones free theirs.
        textView4.setVisibility(segment.isFileNameEmpty() ? View.INVISIBLE : View.VISIBLE);
        ((ImageButton) studioFragment.postrollView.findViewById(R.id.ib_add)).setVisibility(segment.isFileNameEmpty() ? View.VISIBLE : View.GONE);
        ((ImageButton) studioFragment.postrollView.findViewById(R.id.ib_play)).setVisibility(segment.isFileNameEmpty() ? View.GONE : View.VISIBLE);
        ((ImageButton) studioFragment.postrollView.findViewById(R.id.ib_option)).setVisibility(segment.isFileNameEmpty() ? View.GONE : View.VISIBLE);

    }


}
