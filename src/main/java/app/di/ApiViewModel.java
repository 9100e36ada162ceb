/*
 * Base AndroidViewModel that takes its ApiService from the application-wide DaggerAppComponent and
 * collects Rx subscriptions in one CompositeDisposable, which onCleared disposes when the
 * ViewModel is cleared.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.velbezo.common.HHSApplication;

import io.reactivex.disposables.CompositeDisposable;

import app.network.api.ApiService;

public class ApiViewModel extends AndroidViewModel {
  /**
   * Runs during construction, so HHSApplication.appGraph must already hold a built
   * DaggerAppComponent before any subclass is created.
   */
  public ApiService apiService = ((DaggerAppComponent) HHSApplication.appGraph)
      .apiServiceProvider
      .get();

  public CompositeDisposable disposables = new CompositeDisposable();

  public final Application application;

  public final Context context;

  public ApiViewModel(Application application) {
    super(application);
    this.application = application;
    this.context = application;
  }

  @Override public void onCleared() {
    disposables.dispose();
  }
}
