/*
 * Abstract binding for a statistics layout. It exposes two line charts, a horizontal bar chart, a
 * bar chart, four progress bars, a swipe-refresh layout, two text views and a divider as final
 * fields assigned once in the constructor. It declares no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;

public abstract class StatisticsBinding extends ViewDataBinding {

    /**
     * lineChart and secondLineChart are both LineChart instances; they are told apart only by the
     * constructor argument each receives.
     */
    public final LineChart lineChart;
    public final HorizontalBarChart horizontalBarChart;
    public final LineChart secondLineChart;
    public final BarChart barChart;
    public final ProgressBar firstProgress;
    public final ProgressBar secondProgress;
    public final ProgressBar thirdProgress;
    public final ProgressBar fourthProgress;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView txtTitle;
    public final TextView tvPate;
    public final View viewDivider;

    public StatisticsBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton btnRemove, BarChart chartView, LineChart lineChart, HorizontalBarChart horizontalBarChart, LineChart secondLineChart, BarChart barChart, ProgressBar firstProgress, ProgressBar secondProgress, ProgressBar thirdProgress, ProgressBar fourthProgress, SwipeRefreshLayout refreshLayout, TextView titleView, TextView tvCompleted, TextView tvCount, TextView txtTitle, TextView txtTotal, TextView tvPate, TextView tvTotal, View viewDivider) {
        // The superclass call runs first with localFieldCount observable slots; the view fields
        // are assigned afterwards, so they are still unset while ViewDataBinding's constructor
        // runs.
        super(bindingComponent, root, localFieldCount
        );
        this.lineChart = lineChart;
        this.horizontalBarChart = horizontalBarChart;
        this.secondLineChart = secondLineChart;
        this.barChart = barChart;
        this.firstProgress = firstProgress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.fourthProgress = fourthProgress;
        this.refreshLayout = refreshLayout;
        this.txtTitle = txtTitle;
        this.tvPate = tvPate;
        this.viewDivider = viewDivider;
    }
}
