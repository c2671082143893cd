package unnamed;

/** Receives one loaded integer value. */
public interface IntegerView {
    void showValue(Integer value);
}
