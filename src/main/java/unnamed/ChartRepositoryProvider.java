package unnamed;

import mobi.gartator.data.remote.api.ApiChartService;

public final class ChartRepositoryProvider implements Provider2<ChartRepository> {
    public final Module module;
    public final Provider2<ApiChartService> chartServiceProvider;

    public ChartRepositoryProvider(Module module, Provider2<ApiChartService> chartServiceProvider) {
        this.module = module;
        this.chartServiceProvider = chartServiceProvider;
    }

    @Override
    public ChartRepository get() {
        return new ChartDataSource(module.context, chartServiceProvider.get());
    }
}
