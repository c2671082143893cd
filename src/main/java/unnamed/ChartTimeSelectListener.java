/*
 * Handles a pick in the chart time tag row. It clears the fragment's pending config, hides the
 * time picker layout and asks the dashboard chart presenter to reload with the interval that
 * matches the chosen label.
 */
package unnamed;

import android.content.Context;

import com.gartator.liquid.R;

import java.util.Iterator;

import mobi.gartator.ui.dashboard.chart.DashboardChartFragment;
import mobi.gartator.widgets.viewGroup.TagLayout;

public final class ChartTimeSelectListener implements TagLayout.OnItemSelectListener {
   public final DashboardChartFragment chartFragment;

   public ChartTimeSelectListener(DashboardChartFragment chartFragment) {
      this.chartFragment = chartFragment;
   }

   @Override
   public final void onItemSelect(int position, String label) {
      DashboardChartFragment fragment = this.chartFragment;
      fragment.pendingConfigId = -1;
      fragment.hideConfig(R.id.chart_time_layout);
      DashboardChartPresenter presenter = fragment.presenter;
      Context context = fragment.getContext();
      // The option map's keys are string resource ids. Each one is resolved in the fragment's
      // context and compared to the label ignoring case, and the first match that has a non-null
      // value gives the interval.
      Iterator<Integer> iterator = FormatUtils.intervalOptions.keySet().iterator();
      long interval;

      while(true) {
         // Falls back to one hour when no option matches the label
         if (!iterator.hasNext()) {
            interval = 3600L;
            break;
         }

         Integer key = iterator.next();
         if (!context.getString(key.intValue()).equalsIgnoreCase(label)) {
            continue;
         }

         Integer value = FormatUtils.intervalOptions.get(key);
         // A matching key whose value is null does not end the search. The loop keeps looking and
         // falls back to 3600 if nothing else matches.
         if (value != null) {
            interval = value.intValue();
            break;
         }
      }

      presenter.reloadChart(interval);
   }
}
