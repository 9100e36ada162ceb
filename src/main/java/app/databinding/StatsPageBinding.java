/*
 * Binds a statistics page whose eight view-model booleans (listening, error, queued, loading and
 * four availability flags) each own one local observable slot and one dirty bit. onFieldChange
 * turns a whole-object change in slot n into bit 1 << n. executeBindings snapshots the bits,
 * clears the slots and sets chart, progress, container and text views for the groups whose bits
 * are dirty. Every registration here passes null and each visibility it computes is a constant, so
 * a pass leaves the charts and containers VISIBLE, the progress bars, tvPate and viewDivider GONE,
 * and txtTitle without text.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.velbezo.R;

public class StatsPageBinding extends StatisticsBinding {
    /**
     * Maps eight view ids to binding indices 14 to 21 of the 22 that mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final LinearLayout mboundView3;

    static {
        sViewsWithIds.put(R.id.view_no_internet, 14);
        sViewsWithIds.put(R.id.btn_days_select, 15);
        sViewsWithIds.put(R.id.tv_spotify_listen_count, 16);
        sViewsWithIds.put(R.id.tv_daily_header, 17);
        sViewsWithIds.put(R.id.chart_daily, 18);
        sViewsWithIds.put(R.id.tv_episode_header, 19);
        sViewsWithIds.put(R.id.tv_hourly_header, 20);
        sViewsWithIds.put(R.id.tv_location_header, 21);
    }

    public StatsPageBinding(@Nullable c.l.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private StatsPageBinding(c.l.e_2 bindingComponent, View root, Object[] bindings) {
        // A local field count of 8 gives one slot per observable. The root SwipeRefreshLayout is
        // bindings[0], while mboundView0 below is bindings[1]; the argument order must match the
        // StatisticsBinding constructor.
        super(bindingComponent, root, 8, (MaterialButton) bindings[15], (BarChart) bindings[18], (LineChart) bindings[5], (HorizontalBarChart) bindings[7], (LineChart) bindings[9], (BarChart) bindings[11], (ProgressBar) bindings[6], (ProgressBar) bindings[8], (ProgressBar) bindings[10], (ProgressBar) bindings[12], (SwipeRefreshLayout) bindings[0], (TextView) bindings[17], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[4], (TextView) bindings[21], (TextView) bindings[13], (TextView) bindings[16], (View) bindings[14]);
        this.mDirtyFlags = -1;
        this.lineChart.setTag(null);
        this.horizontalBarChart.setTag(null);
        this.secondLineChart.setTag(null);
        this.barChart.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.firstProgress.setTag(null);
        this.thirdProgress.setTag(null);
        this.secondProgress.setTag(null);
        this.fourthProgress.setTag(null);
        this.refreshLayout.setTag(null);
        this.txtTitle.setTag(null);
        this.tvPate.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 512 lies inside every group mask tested in executeBindings (770, 772, 773, 776, 785,
            // 789, 800, 832, 896), so this one bit redraws everything.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; each handler sets 1
        // shifted by its slot, for example slot 3 (loading) sets 8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsListening((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsError((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsQueued((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsDailyAvailable((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelIsEpisodeAvailable((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelIsSpotifyAvailable((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelIsLocationAvailable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsListening(ObservableBoolean viewModel, int fieldId) {
        // Only field id 0, a change of the whole observable, sets the bit; any other id returns
        // false and requests nothing. The seven handlers below follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIsError(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsQueued(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsDailyAvailable(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelIsEpisodeAvailable(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelIsSpotifyAvailable(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelIsLocationAvailable(ObservableBoolean viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long mask;
        synchronized (this) {
            mask = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int hourlyProgVis;
        int noInternetVis;
        int episodeProgVis;
        int spotifyProgVis;
        int secondProgVis;
        // dirty bits 1..128 are the eight observable fields, 512 invalidates all
        if ((mask & 1023) != 0) {
            // Each group mask adds 256 and 512 to the bits of the observables it reads; for
            // example, 770 is 2 + 256 + 512 and 789 is 1 + 4 + 16 + 256 + 512.
            long errorMask = mask & 770;
            if (errorMask != 0) {
                // Passing null clears whatever slot 1 held, so that observable's changes no longer
                // reach onFieldChange.
                updateRegistration(1, (ObservableBoolean) null);
                if (errorMask != 0) {
                    // Every bit ORed into mask in this method is 1024 or higher, so it never
                    // changes the result of a later test against the low ten bits.
                    mask = mask | 4096L | 268435456L;
                }
                // This value is 8 whenever the error group is dirty, which is the only time
                // thirdProgress is set, so it is always applied as GONE; the loading, spotify and
                // location groups below work the same way.
                hourlyProgVis = 8;
            } else {
                hourlyProgVis = 0;
            }
            // noInternetVis becomes 8 only under 772 (queued or refresh), which is also the guard
            // that applies it to viewDivider, so viewDivider is always set GONE.
            if ((mask & 789) != 0) {
                updateRegistration(2, (ObservableBoolean) null);
                if ((mask & 772) != 0) {
                    mask |= 67108864L;
                }
                if ((mask & 789) != 0) {
                    mask |= 4294967296L;
                }
                if ((mask & 772) != 0) {
                    noInternetVis = 8;
                } else {
                    noInternetVis = 0;
                }
            } else {
                noInternetVis = 0;
            }
            long loadingMask = mask & 776;
            if (loadingMask != 0) {
                updateRegistration(3, (ObservableBoolean) null);
                if (loadingMask != 0) {
                    mask = mask | 16777216L | 274877906944L;
                }
                episodeProgVis = 8;
            } else {
                episodeProgVis = 0;
            }
            long dailyMask = mask & 785;
            if (dailyMask != 0) {
                updateRegistration(4, (ObservableBoolean) null);
                if (dailyMask != 0) {
                    mask |= 262144L;
                }
            }
            long episodeMask = mask & 800;
            if (episodeMask != 0) {
                updateRegistration(5, (ObservableBoolean) null);
                if (episodeMask != 0) {
                    mask |= 68719476736L;
                }
            }
            // The spotify (832) and location (896) groups follow the same pattern: clear the slot,
            // record high bits and produce GONE for fourthProgress and secondProgress.
            long spotifyMask = mask & 832;
            if (spotifyMask != 0) {
                updateRegistration(6, (ObservableBoolean) null);
                if (spotifyMask != 0) {
                    mask = mask | 65536L | 17179869184L;
                }
                spotifyProgVis = 8;
            } else {
                spotifyProgVis = 0;
            }
            long locationMask = mask & 896;
            if (locationMask != 0) {
                updateRegistration(7, (ObservableBoolean) null);
                if (locationMask != 0) {
                    mask = mask | 1024L | 1099511627776L;
                }
                secondProgVis = 8;
            } else {
                secondProgVis = 0;
            }
        } else {
            spotifyProgVis = 0;
            hourlyProgVis = 0;
            noInternetVis = 0;
            secondProgVis = 0;
            episodeProgVis = 0;
        }
        // Bit 4294967296 (1L << 32) was set by the queued group above; slot 0 is cleared here and
        // again below under bit 262144.
        if ((mask & 4294967296L) != 0) {
            updateRegistration(0, (ObservableBoolean) null);
        }
        // These steps only add more high branch bits and clear slots 4 and 0 again; none of them
        // alters a value applied to a view.
        long queuedMask = mask & 789;
        if (queuedMask != 0) {
            if (queuedMask != 0) {
                mask |= 16384L;
            }
            if ((mask & 773) != 0) {
                mask |= 4194304L;
            }
        }
        // 16384 comes from the queued group, so slot 4 is cleared again whenever bit 1, 4, 16, 256
        // or 512 is dirty.
        if ((mask & 16384L) != 0) {
            updateRegistration(4, (ObservableBoolean) null);
            if ((mask & 785) != 0) {
                mask |= 262144L;
            }
        }
        long queuedMask2 = mask & 789;
        if (queuedMask2 != 0 && queuedMask2 != 0) {
            mask |= 1048576L;
        }
        if ((mask & 262144L) != 0) {
            updateRegistration(0, (ObservableBoolean) null);
        }
        // locationVis feeds tvPate and is 8 whenever the daily group (785) is dirty, the same
        // guard that applies it.
        long dailyMask = mask & 785;
        int locationVis;
        if (dailyMask != 0) {
            if (dailyMask != 0) {
                mask |= 1073741824L;
            }
            locationVis = 8;
        } else {
            locationVis = 0;
        }
        // Each chart is made VISIBLE together with its progress bar under the mask of the
        // observable it follows: lineChart and firstProgress on loading (776), horizontalBarChart
        // and thirdProgress on error (770), secondLineChart and secondProgress on location (896),
        // and barChart and fourthProgress on spotify (832).
        if ((mask & 776) != 0) {
            this.lineChart.setVisibility(View.VISIBLE);
            this.firstProgress.setVisibility(episodeProgVis);
        }
        if ((mask & 770) != 0) {
            this.horizontalBarChart.setVisibility(View.VISIBLE);
            this.thirdProgress.setVisibility(hourlyProgVis);
        }
        if ((mask & 896) != 0) {
            this.secondLineChart.setVisibility(View.VISIBLE);
            this.secondProgress.setVisibility(secondProgVis);
        }
        if ((mask & 832) != 0) {
            this.barChart.setVisibility(View.VISIBLE);
            this.fourthProgress.setVisibility(spotifyProgVis);
        }
        // mboundView2 is made VISIBLE on listening or queued (773), and mboundView3 also on daily
        // availability (789).
        if ((mask & 773) != 0) {
            this.mboundView2.setVisibility(View.VISIBLE);
        }
        if ((mask & 789) != 0) {
            this.mboundView3.setVisibility(View.VISIBLE);
        }
        // txtTitle is set to null text whenever episode availability (800) or a full refresh is
        // dirty.
        if ((mask & 800) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, null);
        }
        if ((mask & 785) != 0) {
            this.tvPate.setVisibility(locationVis);
        }
        if ((mask & 772) != 0) {
            this.viewDivider.setVisibility(noInternetVis);
        }
    }
}
