package unnamed;

/**
 * One currency's line of an account summary (the currencies of a portfolio snapshot).
 */
public class EquitySubItem {
}
