package unnamed

/**
 * The screen-level DI component under the name the balance cards cast it to.
 */
typealias DaggerFragmentComponent = AppComponent2
