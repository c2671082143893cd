package unnamed;

public class ValueHolder<T> {
    public final ValuePair<T> pair = new ValuePair<>();
    public T value = null;

    public ValueHolder(T initialValue) {
        this.value = initialValue;
    }

    /**
     * Records start and end in the pair, but the returned value never depends on the progress
     * arguments.
     */
    public final T update(float startTime, float endTime, T start, T end, float linearProgress, float interpolatedProgress, float overallProgress) {
        ValuePair<T> current = this.pair;
        current.start = start;
        current.end = end;
        return this.value;
    }
}
