package unnamed

import io.reactivex.functions.Consumer

import com.google.gson.JsonElement

class JsonResponseConsumer<T>(val viewModel: ChartViewModel) : Consumer<T> {
    /**
     * A value that is not a JsonElement throws before the chart is refreshed.
     */
    override fun accept(t: T) {
        // the emitted element itself is not used
        (t as JsonElement)
        viewModel.chartView.refreshChart()
    }
}
