package unnamed

import mobi.gartator.ui.base.BaseRefreshFragment

/**
 * Makes one card of the home balance carousel.
 */
typealias FragmentFactory = Factory<BaseRefreshFragment>
