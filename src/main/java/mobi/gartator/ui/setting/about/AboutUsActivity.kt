/*
 * Shows the about screen. It binds the header and two version labels, then fills the labels from
 * string formats once the base activity runs its deferred init.
 */
package mobi.gartator.ui.setting.about

import android.os.Bundle
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.gartator.liquid.R

import mobi.gartator.ui.base.BaseLoggedActivity
import mobi.gartator.widgets.viewGroup.GartatorHeader

import unnamed.AboutUsBackClickListener

class AboutUsActivity : BaseLoggedActivity() {

	@BindView(R.id.header_view) lateinit var header: GartatorHeader
	@BindView(R.id.tv_version_name) lateinit var versionNameTv: TextView
	@BindView(R.id.tv_version_code) lateinit var versionCodeTv: TextView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_about_us)
		// Binding must follow setContentView, because the lateinit fields are looked up in the
		// inflated layout.
		ButterKnife.bind(this)
	}

	override fun onDeferredInit() {
		header.setOnLeftIconClickListener(AboutUsBackClickListener(this))

		// Each label formats a literal value into its localized template.
		versionNameTv.text = getString(R.string.settings_about_us_info_version_name).format("1.15.0.2")
		versionCodeTv.text = getString(R.string.settings_about_us_info_version_code).format("8440-2266c4753")
	}

	companion object {
		const val DEFAULT_CODE = 0
	}
}
