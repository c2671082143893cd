package unnamed;

/**
 * Two values emitted together, e.g. by a zip of two requests.
 */
public class ValuePair<A, B> {

    public A first;
    public B second;

    public ValuePair() {
    }

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
