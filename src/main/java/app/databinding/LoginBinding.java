/*
 * Abstract data-binding holder for a login layout. It keeps a login button, a content layout and a
 * no-internet view, plus a PodcastListViewModel that a concrete subclass such as LoginBindingImpl
 * sets.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.podcast.viewmodel.PodcastListViewModel;

public abstract class LoginBinding extends ViewDataBinding {
    public PodcastListViewModel mViewModel;
    public final TextView loginButton;
    public final RelativeLayout contentLayout;
    public final View noInternetView;

    /**
     * Only three of the eight view arguments are stored: loginButton comes from the argument of
     * the same name and noInternetView from viewNoInternet.
     */
    public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGoogle, TextView loginButton, RelativeLayout emailLayout, TextView titleText, TextView subtitleTextView, TextView tvTwo, TextView tvCond, View viewNoInternet) {

        super(_bindingComponent, _root, _localFieldCount);
        // contentLayout is filled from the emailLayout argument. The titleText argument is not kept.
        this.loginButton = loginButton;
        this.contentLayout = emailLayout;
        this.noInternetView = viewNoInternet;
    }


    public abstract void setViewModel(PodcastListViewModel viewModel);

}
