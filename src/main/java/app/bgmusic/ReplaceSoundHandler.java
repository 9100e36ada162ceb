/*
 * Handles the add marker on a sound row. With an empty keyword in the view model, the tapped Sound
 * becomes a Recording and is downloaded at once; otherwise a confirmation dialog built from the
 * delete-file layout asks first, its confirm button downloading and then cancelling, its cancel
 * button only cancelling. The dialog lives on the adapter, where both buttons find it.
 */
package app.bgmusic;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.callback.MarkerCallback;
import app.util.StringUtils;

import com.velbezo.R;
import com.velbezo.bgmusic.model.Sound;

public class ReplaceSoundHandler implements MarkerCallback {
    public final SoundListAdapter adapter;

    @Override // app.ui.callback.MarkerCallback
    public void onMarkerClick(View view, Object object) {
        // A non-empty keyword means a file is already chosen, so replacing it needs confirmation.
        if (!TextUtils.isEmpty(this.adapter.viewModel.keyword)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
            builder.setCancelable(true);
            View view2 = LayoutInflater.from(this.adapter.context).inflate(R.layout.dialog_delete_file, null);
            // The delete layout is reused, so its header is hidden and its delete button
            // relabeled.
            view2.findViewById(R.id.tv_header).setVisibility(View.GONE);
            ((TextView)view2.findViewById(R.id.tv_text)).setText(this.adapter.context.getString(R.string.dialog_text_replace_bg));
            TextView textView = (TextView)view2.findViewById(R.id.btn_del);
            textView.setText(R.string.replace_it);
            textView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    Sound soundrs = (Sound)object;
                    ReplaceSoundHandler.this.adapter.viewModel.downloadRecording(soundrs.toRecording());
                    ReplaceSoundHandler.this.adapter.dialog.cancel();
                }
            });
            view2.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDialogClickListener(this));
            builder.setView(view2);
            // Stored on the adapter before show; both button listeners cancel adapter.dialog when
            // clicked, so the field must point at this dialog.
            this.adapter.dialog = builder.create();
            StringUtils.setWindowBackground(0, this.adapter.dialog.getWindow());
            this.adapter.dialog.show();
            return;
        }
        Sound soundrs = (Sound)object;
        this.adapter.viewModel.downloadRecording(soundrs.toRecording());
    }

    public ReplaceSoundHandler(SoundListAdapter soundListAdapter) {
        this.adapter = soundListAdapter;
    }

}
