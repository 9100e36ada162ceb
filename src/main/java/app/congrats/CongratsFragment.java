/*
 * Shows a result screen after publishing. onCreateView fills it from the activity-scoped
 * PublishPlatformViewModel and the SessionManager podcast, choosing episode or podcast details by
 * viewModel.isLoading. onClick dispatches each button by view id: sharing through another app's
 * package, copying links to the clipboard, opening a WebViewActivity, or finishing the activity
 * with RESULT_OK. Share and copy actions log tracking events. linkifyText attaches a
 * non-underlined ClickableSpan to part of a TextView's existing text.
 */
package app.congrats;

import androidx.lifecycle.ViewModelProviders;

import a.d.a.m.w.c.y;
import app.episode.publish.PublishPlatformViewModel;
import app.images.AppRequestBuilder;
import app.util.AppUtils;
import app.util.SessionManager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velbezo.R;
import com.velbezo.activity.WebViewActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.tracking.TrackUtil;

public class CongratsFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView, so onClick and logShareEvent depend on the view having been
     * created first.
     */
    public PublishPlatformViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        this.F = true;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_congrat, container, false);
        // Scoped to the activity rather than to the fragment, so this fragment reads the same
        // episode and isLoading values as anything else using that activity's provider.
        viewModel = ViewModelProviders.of(getActivity()).get(PublishPlatformViewModel.class);
        HSPodcast podcast = SessionManager.getPodcast();
        HSEpisode episode = viewModel.episode;
        TextView tvPodcastName = (TextView) rootView.findViewById(R.id.tv_podcast_name);
        tvPodcastName.setText(podcast.getTitle());
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_episode_name);
        // isLoading picks the source for the title and the cover. True shows the episode's title;
        // false repeats the podcast title already shown in tvPodcastName.
        tvTitle.setText(viewModel.isLoading ? viewModel.episode.getTitle() : podcast.getTitle());
        TextView tvSubAuthor = (TextView) rootView.findViewById(R.id.tv_subtitle_author);
        // Exactly one of the three subtitles is visible. The author subtitle shows when isLoading
        // is false. Otherwise the episode subtitle shows if getPlay() is non-null, and the
        // in-process subtitle shows if it is null.
        tvSubAuthor.setVisibility(viewModel.isLoading ? View.GONE : View.VISIBLE);
        // linkifyText searches the text these views already carry from the layout, so that text
        // must contain the given string for the span range to be valid.
        linkifyText(tvSubAuthor, getString(R.string.published_not_exclm_mark));
        TextView tvSubEpi = (TextView) rootView.findViewById(R.id.tv_subtitle_epi);
        tvSubEpi.setVisibility(viewModel.isLoading && episode.getPlay() != null ? View.VISIBLE : View.GONE);
        linkifyText(tvSubEpi, getString(R.string.published_not_exclm_mark));
        TextView tvSubEpiInProcess = (TextView) rootView.findViewById(R.id.tv_subtitle_epi_inprocess);
        tvSubEpiInProcess.setVisibility(viewModel.isLoading && episode.getPlay() == null ? View.VISIBLE : View.GONE);
        linkifyText(tvSubEpiInProcess, getString(R.string.live_soon));
        // The pixel radius read from the dimension resource is passed to y in the transform call
        // for the episode or podcast cover.
        final int radius = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.coverart_congrat_page_radius);
        ((AppRequestBuilder) a.h.a.f.a_2.y0(rootView.getContext()).loadDrawable(viewModel.isLoading ? viewModel.episode.getImage() : podcast.getImage())
                .transform(new y(radius), true))
                .centerCrop()
                .into((ImageView) rootView.findViewById(R.id.iv_pod));
        rootView.findViewById(R.id.ib_fb).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.ib_whatsapp).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.ib_twitter).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.ib_link).setOnClickListener(this::onClick);
        TextView btnListen = rootView.findViewById(R.id.btn_listen);
        // Hidden whenever the episode has no play value, regardless of isLoading; the label still
        // follows isLoading.
        btnListen.setVisibility(episode.getPlay() == null ? View.GONE : View.VISIBLE);
        btnListen.setText(viewModel.isLoading ? R.string.listen_epi : R.string.listen_pod);
        btnListen.setOnClickListener(this::onClick);
        rootView.findViewById(R.id.btn_rss).setOnClickListener(this::onClick);
        rootView.findViewById(R.id.btn_dashboard).setOnClickListener(this::onClick);
        return rootView;
    }


    /**
     * Builds the tracking bundle for the app-share buttons. item_id is the episode id when
     * isLoading is true, and otherwise the id of the episode's podcast; the event name switches
     * between clk_share_episode and clk_share_podcast the same way. Each caller invokes it only
     * after startActivity returns, so failed launches are not logged.
     */
    public final void logShareEvent(String method, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Congratulation");
        bundle.putString("method", method);
        // Concatenating with an empty string turns the id into text; for example, 42 is stored as
        // "42".
        bundle.putString("item_id", (viewModel.isLoading ? viewModel.episode.getId() : viewModel.episode.getPodcast().getId()) + "");
        bundle.putString("url", url);
        TrackUtil.logEvent(viewModel.isLoading ? "clk_share_episode" : "clk_share_podcast", bundle);
    }

    @Override
    public void onClick(View view) {
        String url;
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_dashboard:
                // Returns RESULT_OK to the activity that started this one and then closes it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.btn_rss:
                HSPodcast podcast = SessionManager.getPodcast();
                AppUtils.copyToClipboard("", podcast.getRss());
                Bundle params = new Bundle();
                params.putString("screen_name", "Congratulation");
                params.putString("item_id", podcast.getId() + "");
                params.putString("url", podcast.getRss());
                TrackUtil.logEvent("clk_copy_rss", params);
                break;
            case R.id.ib_whatsapp:
                // Because the intent is tied to one package, no chooser appears. If that app is
                // absent, startActivity throws ActivityNotFoundException, and a toast is shown
                // instead with no event logged.
                url = viewModel.episode.getPodcastUrl();
                intent = new Intent()
                        .setAction(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .setPackage("com.whatsapp")
                        .putExtra(Intent.EXTRA_TEXT, url);
                try {
                    startActivity(intent);
                    logShareEvent("whatsapp", url);
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(getContext(), "Whatsapp have not been installed.", R.drawable.toast_bg_error);
                }
                break;
            case R.id.ib_fb:
                url = viewModel.episode.getPodcastUrl();
                try {
                    // The intent names an exact activity class inside the target package. Any
                    // Exception, not only ActivityNotFoundException, falls through to a browser
                    // sharer page.
                    intent = new Intent()
                            .setClassName("com.facebook.katana",
                                    "com.facebook.katana.activity.composer.ImplicitShareIntentHandler")
                            .setAction(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, url);
                    startActivity(intent);
                    logShareEvent("facebook", url);
                } catch (Exception e) {
                    // The podcast URL is appended as the u query parameter. This path logs no
                    // share event.
                    url = "https://www.facebook.com/sharer/sharer.php?u=" + url;
                    Intent fbIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // This call is outside any try block, so a failure to open the browser
                    // propagates out of onClick.
                    startActivity(fbIntent);
                }
                break;
            case R.id.ib_twitter:
                url = viewModel.episode.getPodcastUrl();
                intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .setPackage("com.twitter.android")
                        .putExtra(Intent.EXTRA_TEXT, url);
                try {
                    startActivity(intent);
                    logShareEvent("twitter", url);
                } catch (ActivityNotFoundException ex) {
                    AppUtils.showToast(getContext(), "Twitter have not been installed.", R.drawable.toast_bg_error);
                }
                break;
            case R.id.ib_link:
                // Copies the same podcast URL that the share buttons send. It logs
                // clk_copy_podcast_url with the same item_id rule as logShareEvent, but without a
                // method key.
                url = viewModel.episode.getPodcastUrl();
                AppUtils.copyToClipboard("", url);
                Bundle bundle = new Bundle();
                bundle.putString("screen_name", "Congratulation");
                bundle.putString("item_id", (viewModel.isLoading ? viewModel.episode.getId() : viewModel.episode.getPodcast().getId()) + "");
                bundle.putString("url", url);
                TrackUtil.logEvent("clk_copy_podcast_url", bundle);
                break;
            case R.id.btn_listen:
                // Without a network connection the tap does nothing: no message is shown and the
                // web view is not opened.
                if (!AppUtils.isNetworkAvailable()){
                    return;
                }
                Intent i = new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", viewModel.episode.getPodcastUrl());
                getActivity().startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the first occurrence of underlinedText in the view's current text into a ClickableSpan
     * whose click does nothing. The highlight colour is made transparent so a tap leaves no
     * visible highlight. For example, text "abc live soon" with "live soon" gives start 4 and end
     * 4 + 9 = 13.
     */
    public final void linkifyText(TextView text, String underlinedText) {
        SpannableString spannableString = new SpannableString(text.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling first; only the underline is then
                // switched off.
                ds.setUnderlineText(false);
            }
        };
        String textString = spannableString.toString();
        int start = textString.indexOf(underlinedText);
        int end = start + underlinedText.length();
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(spannableString);
        text.setHighlightColor(Color.TRANSPARENT);
    }

}
