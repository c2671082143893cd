/*
 * Binds SettingFragment's widget fields and row click handlers to an inflated view, and undoes
 * both on unbind. The constructor looks up each required view, writes the three widget references
 * into the fragment and installs one debounced click listener per row, keeping each clicked view
 * in a private field. unbind nulls the fragment's fields, removes every stored listener and clears
 * this binder's target, so a second call throws. Five row listeners start an activity from the
 * fragment's host, and the logout row hands the fragment's logout dialog to AppUtils.
 */
package mobi.gartator.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.gartator.liquid.R

import mobi.gartator.ui.accountprofile.AccountProfileActivity
import mobi.gartator.ui.setting.about.AboutUsActivity
import mobi.gartator.ui.setting.account.security.SecurityActivity
import mobi.gartator.ui.setting.application.ApplicationSettingActivity
import mobi.gartator.ui.setting.referral.ReferralSettingActivity
import mobi.gartator.ui.setting.userfees.UserFeesActivity

import unnamed.AppUtils

open class SettingFragment_ViewBinding(
		target: SettingFragment,
		source: View
		) : Unbinder {
	/**
	 * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
	 * call.
	 */
	private var target: SettingFragment? = null

	private var feeTierItemView: View? = null

	private var logoutView: View? = null

	private var profileItemView: View? = null

	private var appSettingsItemView: View? = null

	private var securityItemView: View? = null

	private var referralItemView: View? = null

	private var aboutItemView: View? = null

	init {
		this.target = target

		// findRequiredViewAsType throws if the id is absent or the view has another type, so a
		// layout missing any of these views fails at bind time rather than on the first click.
		target.feeTierTv = Utils.findRequiredViewAsType(source, R.id.fee_tier_tv, "field 'feeTierTv'", TextView::class.java)
		source.listenerFeeTier(target)

		target.loggedInGroup = Utils.findRequiredViewAsType(source, R.id.logged_in_group, "field 'loggedInGroup'", Group::class.java)
		target.appVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'appVersionTv'", TextView::class.java)
		// The remaining rows are bound only for clicks, and their views are kept in this binder,
		// not in the fragment.
		source.listenerLogoutView(target)
		source.listenerProfileItemView(target)
		source.listenerAppSettingsItemView(target)
		source.listenerSecurityItemView(target)
		source.listenerReferralItemView(target)
		source.listenerAboutItemView(target)
	}

	override fun unbind() {
		// Reading the field before clearing it makes a second unbind throw instead of passing
		// quietly.
		val target = target ?: throw IllegalStateException("Bindings already cleared.")
		this.target = null

		target.feeTierTv = null
		target.loggedInGroup = null
		target.appVersionTv = null

		// Listeners are removed before the references are dropped, so the views stop holding the
		// fragment through their anonymous listeners.
		this.feeTierItemView?.setOnClickListener(null)
		feeTierItemView = null
		this.logoutView?.setOnClickListener(null)
		logoutView = null
		this.profileItemView?.setOnClickListener(null)
		profileItemView = null
		this.appSettingsItemView?.setOnClickListener(null)
		appSettingsItemView = null
		this.securityItemView?.setOnClickListener(null)
		securityItemView = null
		this.referralItemView?.setOnClickListener(null)
		referralItemView = null
		this.aboutItemView?.setOnClickListener(null)
		aboutItemView = null
	}

	private fun View.listenerFeeTier(target: SettingFragment) {
		val view = Utils.findRequiredView(this, R.id.fee_tier_item_view, "field 'feeTierItemView' and method 'onClickOpenFees'")
		// Verifies that the bound view is a LinearLayout
		Utils.castView(view, R.id.fee_tier_item_view, "field 'feeTierItemView'", LinearLayout::class.java)
		// Stored so that unbind can remove the listener later.
		feeTierItemView = view.apply {
			// ButterKnife's DebouncingOnClickListener suppresses a second click that follows too
			// quickly, so a double tap starts one activity.
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					// activity!! throws if the fragment is detached when the click arrives.
					val activity: Context = target.activity!!
					activity.startActivity(Intent(activity, UserFeesActivity::class.java))
				}
			})
		}
	}

	private fun View.listenerLogoutView(target: SettingFragment) {
		logoutView = Utils.findRequiredView(this, R.id.logout_tv, "method 'onClickSignOut'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					// Passes the dialog built in SettingFragment.onViewCreated and the fragment's
					// fragmentManager to AppUtils.showDialogIfNotAdded.
					AppUtils.showDialogIfNotAdded(target.logoutDialog, target.fragmentManager)
				}
			})
		}
	}

	private fun View.listenerProfileItemView(target: SettingFragment) {
		profileItemView = Utils.findRequiredView(this, R.id.profile_item_view, "method 'onClickOpenProfileVerification'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					val activity: Context = target.activity!!
					activity.startActivity(Intent(activity, AccountProfileActivity::class.java))
				}
			})
		}
	}

	private fun View.listenerAppSettingsItemView(target: SettingFragment) {
		appSettingsItemView = Utils.findRequiredView(this, R.id.app_settings_item_view, "method 'onClickOpenAppSettings'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					val activity: Context = target.activity!!
					activity.startActivity(Intent(activity, ApplicationSettingActivity::class.java))
				}
			})
		}
	}

	private fun View.listenerSecurityItemView(target: SettingFragment) {
		securityItemView = Utils.findRequiredView(this, R.id.security_item_view, "method 'onClickOpenSecurity'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					val activity: Context = target.activity!!
					activity.startActivity(Intent(activity, SecurityActivity::class.java))
				}
			})
		}
	}

	private fun View.listenerReferralItemView(target: SettingFragment) {
		referralItemView = Utils.findRequiredView(this, R.id.referral_item_view, "method 'onClickOpenReferralProgram'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					val activity: Context = target.activity!!
					activity.startActivity(Intent(activity, ReferralSettingActivity::class.java))
				}
			})
		}
	}

	private fun View.listenerAboutItemView(target: SettingFragment) {
		aboutItemView = Utils.findRequiredView(this, R.id.about_item_view, "method 'onClickAboutUs'").apply {
			setOnClickListener(object : DebouncingOnClickListener() {
				override fun doClick(v: View) {
					val activity: Context = target.activity!!
					val requestCode = AboutUsActivity.DEFAULT_CODE
					// Launched with startActivity, so no result comes back to this screen.
					activity.startActivity(Intent(activity, AboutUsActivity::class.java))
				}
			})
		}
	}
}
