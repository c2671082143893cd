/*
 * Supplies a new ChartDataSource on each get call, built from the module's context and a chart
 * service taken from the injected provider at that moment.
 */
package unnamed;

import javax.inject.Provider;
import mobi.gartator.data.remote.api.ApiChartService;

public final class ChartRepositoryProvider implements Provider<ChartRepository> {
    public final Module module;
    public final Provider<ApiChartService> chartServiceProvider;

    public ChartRepositoryProvider(Module module, Provider<ApiChartService> chartServiceProvider) {
        this.module = module;
        this.chartServiceProvider = chartServiceProvider;
    }

    @Override
    public ChartRepository get() {
        return new ChartDataSource(module.context, chartServiceProvider.get());
    }
}
