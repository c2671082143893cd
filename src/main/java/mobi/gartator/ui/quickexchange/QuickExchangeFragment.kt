/*
 * Builds a two-tab pager that holds a card purchase page and a swap page, each with a custom tab
 * view showing a title and an icon. onViewCreated fills FragmentAdapter, attaches it to the pager,
 * binds the tab layout and then styles each tab. The activity's back handling goes through
 * onBackPressed, which asks whichever page is showing. Because onBackPressed reads
 * mFragmentAdapter and mViewPager, it depends on onViewCreated having already set them.
 */
package mobi.gartator.ui.quickexchange

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.quickexchange.card.QexCardFragment
import mobi.gartator.ui.quickexchange.swap.QexSwapFragment
import mobi.gartator.widgets.viewGroup.CustomViewPager
import mobi.gartator.widgets.viewGroup.GartatorTabLayout
import unnamed.BaseFragmentPagerAdapter

class QuickExchangeFragment : BaseMainFragment() {

  lateinit var mTabLayout: GartatorTabLayout
  lateinit var mViewPager: CustomViewPager
  lateinit var mFragmentAdapter: FragmentAdapter

  fun onBackPressed(): Boolean {
    // The adapter's list order matches pager positions, because getItem returns fragments[i]. So
    // currentItem picks the page that is on screen.
    val fragment: BaseMainFragment = (mFragmentAdapter.fragments[mViewPager.currentItem])
    if (fragment is QexCardFragment) {
      return fragment.onBackPressed()
    }

    if (fragment is QexSwapFragment) {
      return fragment.onBackPressed()
    }

    return false
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_quick_exchange, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mTabLayout = view.findViewById(R.id.switch_tab)
    mViewPager = view.findViewById(R.id.view_pager)

    val adapter = FragmentAdapter(context, childFragmentManager)
    val currency: String? = arguments?.getString("CARD_RECEIVE_CURRENCY")
    val fragment = QexCardFragment()
    val bundle = Bundle()
    if (currency != null) {
      bundle.putString("CARD_RECEIVE_CURRENCY", currency)
    }
    fragment.arguments = bundle
    // The card page is added first, so it is position 0. It receives the receive currency only
    // when the host passed one.
    adapter.addFragment(fragment, adapter.context?.getString(R.string.quick_exchange_buy_crypto_title), R.drawable.tab_layout_item_icon_buy_crypto)

    val swapFragment = QexSwapFragment()
    swapFragment.arguments = Bundle()
    adapter.addFragment(swapFragment, adapter.context?.getString(R.string.quick_exchange_swap_title), R.drawable.tab_layout_item_icon_qex_swap)

    //Init View Pager
    mFragmentAdapter = adapter
    mViewPager.setPagingEnabled(false)
    mViewPager.adapter = mFragmentAdapter
    // Setting the limit to the page count keeps both pages alive while the user switches tabs, so
    // neither is rebuilt.
    mViewPager.offscreenPageLimit = mFragmentAdapter.count

    mTabLayout.setupWithViewPager(mViewPager)
    // getTabAt returns null for a position with no tab, and the ?.apply skips those positions.
    for (position in 0..mTabLayout.childCount) {
      val tabItem = mTabLayout.getTabAt(position)
      tabItem?.apply {
        setCustomView(R.layout.qex_tab_layout_item)
        customView?.apply {
          findViewById<TextView>(R.id.tab_title_tv)?.text = mFragmentAdapter.getPageTitle(position)
          // When the icons list has no entry for this position, the image resource falls back to
          // 0.
          findViewById<ImageView>(R.id.tab_icon_iv)?.setImageResource(if (position < mFragmentAdapter.icons.size) mFragmentAdapter.icons[position] else 0)
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  inner class FragmentAdapter(val context: Context?, fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
    val fragments: MutableList<BaseMainFragment> = ArrayList()
    val titles: MutableList<String> = ArrayList()
    val icons: MutableList<Int> = ArrayList()

    /**
     * The fragments, titles and icons lists grow together, so index i in each one describes page
     * i. A null title is stored as an empty string.
     */
    fun addFragment(fragment: BaseMainFragment, title: String?, icon: Int) {
      fragments.add(fragment)
      titles.add(title ?: "")
      icons.add(icon)
    }

    override fun getCount() = fragments.size

    override fun getItem(i: Int): Fragment {
      return fragments[i]
    }

    /**
     * getPageTitle returns an empty title instead of failing when the index is past the end of the
     * titles list.
     */
    override fun getPageTitle(i: Int): CharSequence? = if (i < titles.size) titles[i] else ""
  }
}
