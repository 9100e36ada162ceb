/*
 * Binds the analytics layout's views and keeps their visibility in step with eleven observable
 * boolean fields. The public constructor has mapBindings collect 29 views into a slot array, using
 * sViewsWithIds for the id-located ones, and the private constructor hands them to the superclass,
 * clears their tags and schedules a first bind. Observable changes each set one bit in mDirtyFlags
 * through onFieldChange. executeBindings later takes and clears those bits under the same lock,
 * re-registers the dirty observables, derives more gating bits and finally writes visibilities and
 * texts. Every access to mDirtyFlags is synchronized on this, which is the only state shared
 * between the change handlers and the binding pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;

import com.velbezo.R;

public class AnalyticsBindingImpl extends StatsPageBaseBinding {

  /**
   * Maps layout ids to fixed slots 19–28 of the bindings array, and these slots must match the
   * bindings[n] indices read in the private constructor. For example, R.id.chart_daily goes to
   * slot 22, which becomes the second view argument passed to the superclass.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_no_internet, 19);
    sViewsWithIds.put(R.id.btn_days_select, 20);
    sViewsWithIds.put(R.id.tv_daily_header, 21);
    sViewsWithIds.put(R.id.chart_daily, 22);
    sViewsWithIds.put(R.id.tv_episode_header, 23);
    sViewsWithIds.put(R.id.tv_hourly_header, 24);
    sViewsWithIds.put(R.id.tv_location_header, 25);
    sViewsWithIds.put(R.id.tv_spotify_analytics_header, 26);
    sViewsWithIds.put(R.id.tv_spotify_daily_header, 27);
    sViewsWithIds.put(R.id.tv_spotify_episode_header, 28);
  }
  public final android.widget.RelativeLayout rootRelative;
  public final android.widget.LinearLayout layoutDaily;
  public final android.widget.LinearLayout layoutSpotify;

  public AnalyticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 29 is the array size, covering slots 0 to 28; slots not named in sViewsWithIds are filled by
    // mapBindings from the layout's binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }
  private AnalyticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 is the number of observable local fields, matching ids 0–10 in onFieldChange. Each cast
    // assumes its slot holds that view type, so a layout that moves a view to another slot fails
    // here with ClassCastException.
    super(bindingComponent, root, 11
        , (com.google.android.material.button.MaterialButton) bindings[20]
        , (com.github.mikephil.charting.charts.BarChart) bindings[22]
        , (com.github.mikephil.charting.charts.BarChart) bindings[6]
        , (com.github.mikephil.charting.charts.BarChart) bindings[8]
        , (com.github.mikephil.charting.charts.LineChart) bindings[10]
        , (com.github.mikephil.charting.charts.BarChart) bindings[12]
        , (com.github.mikephil.charting.charts.BarChart) bindings[14]
        , (com.github.mikephil.charting.charts.BarChart) bindings[16]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ProgressBar) bindings[9]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.ProgressBar) bindings[15]
        , (android.widget.ProgressBar) bindings[17]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[19]
        );
    // Clearing the tags removes the binding markers that mapBindings used to find these views.
    this.episodeLineChart.setTag(null);
    this.hourlyBarChart.setTag(null);
    this.locationBarChart.setTag(null);
    this.listenCountBarChart.setTag(null);
    this.dailyBarChart.setTag(null);
    this.spotifyBarChart.setTag(null);
    // These three views are held only by this class; layoutDaily and layoutSpotify are later shown
    // by executeBindings, while rootRelative is just kept and untagged.
    this.rootRelative = (android.widget.RelativeLayout) bindings[1];
    this.rootRelative.setTag(null);
    this.layoutDaily = (android.widget.LinearLayout) bindings[2];
    this.layoutDaily.setTag(null);
    this.layoutSpotify = (android.widget.LinearLayout) bindings[3];
    this.layoutSpotify.setTag(null);
    this.episodeProgress.setTag(null);
    this.hourlyProgress.setTag(null);
    this.locationProgress.setTag(null);
    this.listenCountProgress.setTag(null);
    this.dailyProgress.setTag(null);
    this.spotifyProgress.setTag(null);
    this.refreshLayout.setTag(null);
    this.dailyHeaderText.setTag(null);
    this.episodeHeaderText.setTag(null);
    this.hourlyHeaderText.setTag(null);
    // Storing this binding under R.id.dataBinding is how DataBindingUtil.getBinding finds it from
    // the root view.
    root.setTag(R.id.dataBinding, this);
    // Overwrites the all-ones initial flags and schedules the first pass, so the views get their
    // state without waiting for an observable change.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x1000 is part of every group mask tested in
        // executeBindings (0x1802, 0x1849, 0x1c00 and so on), so this one bit already forces every
        // view update.
        mDirtyFlags = 0x1000L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now, so
    // several invalidations in a row collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock the change handlers and executeBindings use, so a bit set on
    // another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id has one handler, and id n sets bit 1 << n: id 0 sets 0x1 and id 10 sets
    // 0x400. An id outside 0–10 returns false and marks nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeFragmentViewModelIsDailyAnalyticsSupported((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeFragmentViewModelIsDailyAnalyticsLoading((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeFragmentViewModelIsHourlyAnalyticsSupported((ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeFragmentViewModelIsHourlyAnalyticsLoading((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeFragmentViewModelIsDailyAnalyticsNoInternet((ObservableBoolean) object, fieldId);
        case 5 :
            return onChangeFragmentViewModelIsHourlyAnalyticsNoInternet((ObservableBoolean) object, fieldId);
        case 6 :
            return onChangeFragmentViewModelIsEpisodeAnalyticsSupported((ObservableBoolean) object, fieldId);
        case 7 :
            return onChangeFragmentViewModelIsEpisodeAnalyticsLoading((ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeFragmentViewModelIsSpotifyAnalyticsSupported((ObservableBoolean) object, fieldId);
        case 9 :
            return onChangeFragmentViewModelIsSpotifyAnalyticsLoading((ObservableBoolean) object, fieldId);
        case 10 :
            return onChangeFragmentViewModelIsEpisodeAnalyticsNoInternet((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsDailyAnalyticsSupported(ObservableBoolean FragmentViewModelIsDailyAnalyticsSupported, int fieldId) {
    // Only a whole-object change (BR._all) marks the bit; any other property id returns false. A
    // true result makes ViewDataBinding request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x1 is inside masks 0x1849, 0x1841 and 0x1809, so this field drives both layouts and
        // the episode header.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsDailyAnalyticsLoading(ObservableBoolean FragmentViewModelIsDailyAnalyticsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsHourlyAnalyticsSupported(ObservableBoolean FragmentViewModelIsHourlyAnalyticsSupported, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsHourlyAnalyticsLoading(ObservableBoolean FragmentViewModelIsHourlyAnalyticsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsDailyAnalyticsNoInternet(ObservableBoolean FragmentViewModelIsDailyAnalyticsNoInternet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsHourlyAnalyticsNoInternet(ObservableBoolean FragmentViewModelIsHourlyAnalyticsNoInternet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsEpisodeAnalyticsSupported(ObservableBoolean FragmentViewModelIsEpisodeAnalyticsSupported, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsEpisodeAnalyticsLoading(ObservableBoolean FragmentViewModelIsEpisodeAnalyticsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsSpotifyAnalyticsSupported(ObservableBoolean FragmentViewModelIsSpotifyAnalyticsSupported, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsSpotifyAnalyticsLoading(ObservableBoolean FragmentViewModelIsSpotifyAnalyticsLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentViewModelIsEpisodeAnalyticsNoInternet(ObservableBoolean FragmentViewModelIsEpisodeAnalyticsNoInternet, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // 0x400 appears only in mask 0x1c00, so this field affects nothing but the location chart
        // and its progress bar.
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Snapshot and clear under the lock, so a change that arrives while views are being written
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each default of 0 equals View.VISIBLE. A value becomes GONE only inside the block whose mask
    // also guards its later setVisibility call, so a progress bar that gets written always
    // receives GONE.
    int progressHourlyVisibility = 0;
    int viewNoInternetVisibility = 0;
    int progressEpisodeVisibility = 0;
    int progressSpotifyEpisodeVisibility = 0;
    int progressSpotifyDailyVisibility = 0;
    int progressSpotifyAnalyticsVisibility = 0;
    int progressLocationVisibility = 0;

    // No view model is bound here, so every observable is registered as null.
    if ((dirtyFlags & 0x1fffL) != 0) {
        // Every block tests one observable's bit together with 0x1800, so invalidateAll's 0x1000
        // enters all of them.
        if ((dirtyFlags & 0x1802L) != 0) {
            // updateRegistration with null drops any listener held for this local field id, so
            // later changes to that observable no longer reach onFieldChange.
            updateRegistration(1, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1802L) != 0) {
                // Bits from 0x2000 up live only in this local copy and are never written back to
                // mDirtyFlags; they only gate later steps of this pass.
                dirtyFlags |= 0x8000L;
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            updateRegistration(2, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1804L) != 0) {
                dirtyFlags |= 0x20000L;
                dirtyFlags |= 0x20000000000L;
            }
            progressHourlyVisibility = View.GONE;
        }
        // Worked case: if only field 3 changed (bit 0x8), this block sets 0x200000000000 and
        // 0x1808 makes the no-internet view GONE. Field 0 is then released at 0x200000000000, and
        // 0x1809 and 0x1849 make both layouts visible. 0x1841 stays clear, so the episode header
        // is left untouched.
        if ((dirtyFlags & 0x1849L) != 0) {
            updateRegistration(3, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1808L) != 0) {
                dirtyFlags |= 0x8000000000L;
            }
            if ((dirtyFlags & 0x1849L) != 0) {
                dirtyFlags |= 0x200000000000L;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                viewNoInternetVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            updateRegistration(4, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1810L) != 0) {
                dirtyFlags |= 0x200000000L;
                dirtyFlags |= 0x8000000000000L;
            }
            progressEpisodeVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            updateRegistration(5, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1820L) != 0) {
                dirtyFlags |= 0x2000000L;
                dirtyFlags |= 0x800000000L;
            }
            progressSpotifyEpisodeVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x1841L) != 0) {
            updateRegistration(6, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1841L) != 0) {
                dirtyFlags |= 0x8000000L;
            }
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            updateRegistration(7, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1880L) != 0) {
                dirtyFlags |= 0x2000000000000L;
            }
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            updateRegistration(8, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1900L) != 0) {
                dirtyFlags |= 0x80000L;
                dirtyFlags |= 0x2000000000L;
            }
            progressSpotifyDailyVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            updateRegistration(9, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1a00L) != 0) {
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x800000000000L;
            }
            progressSpotifyAnalyticsVisibility = View.GONE;
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            updateRegistration(10, (ObservableBoolean) null);
            if ((dirtyFlags & 0x1c00L) != 0) {
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x20000000000000L;
            }
            progressLocationVisibility = View.GONE;
        }
    }
    // This bit was set in the field-3 block whenever 0x1849 was dirty, so fields 0 and 3 are
    // released together.
    if ((dirtyFlags & 0x200000000000L) != 0) {
        updateRegistration(0, (ObservableBoolean) null);
    }
    // Derives two gates from the original bits: 0x200000 for the field-6 release just below, and
    // 0x80000000 when the daily-layout group 0x1809 is dirty.
    if ((dirtyFlags & 0x1849L) != 0) {
        if ((dirtyFlags & 0x1849L) != 0) {
            dirtyFlags |= 0x200000L;
        }
        if ((dirtyFlags & 0x1809L) != 0) {
            dirtyFlags |= 0x80000000L;
        }
    }
    if ((dirtyFlags & 0x200000L) != 0) {
        updateRegistration(6, (ObservableBoolean) null);
        // Only when 0x1841 is dirty (field 0, field 6 or the 0x1800 bits) is field 0 released
        // again through 0x8000000.
        if ((dirtyFlags & 0x1841L) != 0) {
            dirtyFlags |= 0x8000000L;
        }
    }
    if ((dirtyFlags & 0x1849L) != 0) {
        dirtyFlags |= 0x20000000L;
    }
    if ((dirtyFlags & 0x8000000L) != 0) {
        updateRegistration(0, (ObservableBoolean) null);
    }
    // Defaults to VISIBLE and switches to GONE under the same 0x1841 mask that guards the episode
    // header write.
    int tvBottomTextVisibility = 0;
    if ((dirtyFlags & 0x1841L) != 0) {
        if ((dirtyFlags & 0x1841L) != 0) {
            dirtyFlags |= 0x80000000000L;
        }
        tvBottomTextVisibility = View.GONE;
    }
    // Views are written only after every flag is derived, and each chart is forced VISIBLE in the
    // same step as its progress bar.
    if ((dirtyFlags & 0x1810L) != 0) {
        this.episodeLineChart.setVisibility(View.VISIBLE);
        this.episodeProgress.setVisibility(progressEpisodeVisibility);
    }
    if ((dirtyFlags & 0x1804L) != 0) {
        this.hourlyBarChart.setVisibility(View.VISIBLE);
        this.hourlyProgress.setVisibility(progressHourlyVisibility);
    }
    if ((dirtyFlags & 0x1c00L) != 0) {
        this.locationBarChart.setVisibility(View.VISIBLE);
        this.locationProgress.setVisibility(progressLocationVisibility);
    }
    if ((dirtyFlags & 0x1a00L) != 0) {
        this.listenCountBarChart.setVisibility(View.VISIBLE);
        this.listenCountProgress.setVisibility(progressSpotifyAnalyticsVisibility);
    }
    if ((dirtyFlags & 0x1900L) != 0) {
        this.dailyBarChart.setVisibility(View.VISIBLE);
        this.dailyProgress.setVisibility(progressSpotifyDailyVisibility);
    }
    if ((dirtyFlags & 0x1820L) != 0) {
        this.spotifyBarChart.setVisibility(View.VISIBLE);
        this.spotifyProgress.setVisibility(progressSpotifyEpisodeVisibility);
    }
    // layoutDaily follows fields 0 and 3; layoutSpotify follows those plus field 6.
    if ((dirtyFlags & 0x1809L) != 0) {
        this.layoutDaily.setVisibility(View.VISIBLE);
    }
    if ((dirtyFlags & 0x1849L) != 0) {
        this.layoutSpotify.setVisibility(View.VISIBLE);
    }
    if ((dirtyFlags & 0x1880L) != 0) {
        // Binding null clears the header; TextViewBindingAdapter.setText skips the write when the
        // text already matches, so repeated passes leave the view alone.
        TextViewBindingAdapter.setText(this.dailyHeaderText, null);
    }
    if ((dirtyFlags & 0x1841L) != 0) {
        this.episodeHeaderText.setVisibility(tvBottomTextVisibility);
    }
    if ((dirtyFlags & 0x1802L) != 0) {
        TextViewBindingAdapter.setText(this.hourlyHeaderText, null);
    }
    // Runs whenever field 3 changed or an invalidateAll is pending.
    if ((dirtyFlags & 0x1808L) != 0) {
        this.noInternetView.setVisibility(viewNoInternetVisibility);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
