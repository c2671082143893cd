/*
 * Gathers the app's screen navigation into one stateless object: each method builds an Intent or
 * dialog with its extras and starts it from the given Context, Activity or FragmentManager.
 * Several entry points check state before routing. Trading and quick exchange check session
 * features through SessionManager and show the permission dialog when a feature is off. Deposit
 * and withdraw check currency availability, user info, 2FA and permission bits. Share helpers
 * build ACTION_SEND intents and report the outcome to analytics or a toast. The trailing methods
 * are thin aliases that drop null hosts and forward to the main ones.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.gartator.liquid.R

import java.io.Serializable

import mobi.gartator.data.models.user.FeatureName
import mobi.gartator.ui.accountverification.KYCActivity
import mobi.gartator.ui.accountverification.status.AccountVerificationActivity
import mobi.gartator.ui.dashboard.DashboardActivity
import mobi.gartator.ui.deposit.SelectAccountActivity as DepositSelectAccountActivity
import mobi.gartator.ui.developeroption.DeveloperOptionActivity
import mobi.gartator.ui.earn.dashboard.EarnDashboardActivity
import mobi.gartator.ui.earn.deposit.EarnDepositActivity
import mobi.gartator.ui.earn.subscribe.EarnSubscribeActivity
import mobi.gartator.ui.enable2fa.Enable2FAActivity
import mobi.gartator.ui.inappmessage.IAMActivity
import mobi.gartator.ui.main.MainActivity
import mobi.gartator.ui.maintenance.MaintenanceModeActivity
import mobi.gartator.ui.market.MarketActivity
import mobi.gartator.ui.mybank.getstarted.GetStartedAddBankActivity
import mobi.gartator.ui.order.detail.OrderDetailDialog
import mobi.gartator.ui.order.edit.EditOrderDialog
import mobi.gartator.ui.orderentry.OrderEntryActivity
import mobi.gartator.ui.quickexchange.QuickExchangeActivity
import mobi.gartator.ui.selectaccount.manager.SelectAccountActivity
import mobi.gartator.ui.signin.SignInActivity
import mobi.gartator.ui.signup.NewSignUpActivity
import mobi.gartator.ui.support.InAppBrowserActivity
import mobi.gartator.ui.wallet.accountdetail.fund.crypto.DepositCryptoDialog
import mobi.gartator.ui.wallet.accountdetail.fund.fiat.request.DepositFiatActivity
import mobi.gartator.ui.wallet.accountdetail.fund.fiat.review.DepositFiatDetailActivity
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.WithdrawCryptoActivity
import mobi.gartator.ui.wallet.accountdetail.withdraw.crypto.add.VerifyingCryptoAddressActivity
import mobi.gartator.ui.wallet.accountdetail.withdraw.fiat.WithdrawFiatActivity
import mobi.gartator.ui.wallet.unavailable.ServiceUnavailableActivity
import mobi.gartator.ui.welcome.WelcomeActivity

/**
 * Web fallback for openPlayStore, used when no app handles the market: scheme in marketUrl; both
 * point at the same package id.
 */
val playStoreUrl: Uri =
  Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2")

val marketUrl: Uri = Uri.parse("market://details?id=com.google.android.apps.authenticator2")

object IntentNavigator {

  // Every branch builds the same OrderEntryActivity intent and differs only in the
  // selected_trading_type extra. The values 1, 2 and 3 pass through unchanged, and any other
  // value, such as 0 or 5, is sent as 0.
  @JvmStatic
  fun openOrderEntry(
      context: Context,
      tradingType: Int,
      pairId: Int,
      orderEntryData: OrderEntryData?
  ) {
    val intent = when (tradingType) {
      1 -> OrderEntryActivity.createIntent(context, pairId, orderEntryData).apply {
        putExtra("selected_trading_type", 1)
      }

      2 -> OrderEntryActivity.createIntent(context, pairId, orderEntryData).apply {
        putExtra("selected_trading_type", 2)
      }

      3 -> OrderEntryActivity.createIntent(context, pairId, orderEntryData).apply {
        putExtra("selected_trading_type", 3)
      }

      else -> OrderEntryActivity.createIntent(context, pairId, orderEntryData).apply {
        putExtra("selected_trading_type", 0)
      }
    }
    context.startActivity(intent)
  }

  // Goes on only when the session has QUICK_EXCHANGE enabled; otherwise the permission dialog
  // shows and nothing starts. A null or empty currency opens the screen with no
  // CARD_RECEIVE_CURRENCY extra at all, rather than with an empty one.
  @JvmStatic
  fun openQuickExchange(activity: Activity, currency: String?) {
    if (hasFeature(activity, FeatureName.QUICK_EXCHANGE)) {
      if (FormatUtils.isNullOrEmpty(currency)) {
        activity.startActivity(Intent(activity, QuickExchangeActivity::class.java))
      } else {
        activity.startActivity(
            Intent(
                activity,
                QuickExchangeActivity::class.java
            ).apply {
              putExtra("CARD_RECEIVE_CURRENCY", currency)
            })
      }
    } else {
      AppUtils.showPermissionDialog(activity)
    }
  }

  // The activity is started through the fragment, so the result arrives in that fragment's
  // onActivityResult under requestCode; host serves only as the Intent's context. A null
  // currencyList goes in as a null Serializable extra.
  @JvmStatic
  fun openSelectAccountForResult(
      host: Activity,
      fragment: Fragment,
      requestCode: Int,
      screenTitle: String?,
      accountSelectKey: String?,
      currencyList: List<String>?
  ) {
    fragment.startActivityForResult(
        Intent(host, SelectAccountActivity::class.java).apply {
          putExtra("title_key", screenTitle)
          putExtra("currency_key", accountSelectKey)
          putExtra("currency_list_key", currencyList as Serializable?)
        }, requestCode
    )
  }

  @JvmStatic
  fun openSignIn(context: Context) {
    GeneralUtils.startActivityFor(context, SignInActivity::class.java)
  }

  // The given intents are packed in order into a parcelable list under dest_screen for
  // SignInActivity; when no intents are passed, the list is empty.
  @JvmStatic
  fun openSignInWithDestinations(context: Context, vararg intents: Intent) {
    val intent = Intent(
        context,
        SignInActivity::class.java
    ).apply {
      putParcelableArrayListExtra("dest_screen", ArrayList(intents.toList()))
    }
    context.startActivity(intent)
  }

  // Both VerifyingCryptoAddress openers set currency and is_from_withdraw_screen; this one adds
  // is_fio, and the next one adds crypto_address instead.
  @JvmStatic
  fun openVerifyingCryptoAddress(
      activity: Activity,
      currency: String?,
      isFio: Boolean,
      isFromWithdrawScreen: Boolean
  ) {
    activity.startActivity(
        Intent(
            activity,
            VerifyingCryptoAddressActivity::class.java
        ).apply {
          putExtra("currency", currency)
          putExtra("is_fio", isFio)
          putExtra("is_from_withdraw_screen", isFromWithdrawScreen)
        })
  }

  @JvmStatic
  fun openVerifyingCryptoAddressWithAddress(
      activity: Activity,
      currency: String?,
      cryptoAddress: CryptoAddress?,
      isFromWithdrawScreen: Boolean
  ) {
    activity.startActivity(
        Intent(
            activity,
            VerifyingCryptoAddressActivity::class.java
        ).apply {
          putExtra("currency", currency)
          putExtra("crypto_address", cryptoAddress)
          putExtra("is_from_withdraw_screen", isFromWithdrawScreen)
        })
  }

  // NEW_TASK with CLEAR_TASK removes every activity in the task, so WelcomeActivity becomes the
  // only one and Back cannot return to earlier screens.
  @JvmStatic
  fun openWelcome(context: Context) {
    context.startActivity(
        Intent(
            context,
            WelcomeActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
  }

  /**
   * <pre>Open `Withdraw Fiat` if the currency is fiat
   * Open `Withdraw Crypto` otherwise
   * @param currencyInfo currency info object</pre>
   */
  @JvmStatic
  fun openWithdraw(
      host: FragmentActivity,
      currencyInfo: Currency,
      userInfo: UserInfo?
  ) {

    val isFiat = currencyInfo.isFiat

    // The checks run in a fixed order, and each failure ends the call. A currency that is not
    // withdrawable shows ServiceUnavailable with is_deposit_key false. A null UserInfo is only
    // reported to Crashlytics. A user without 2FA is sent to Enable2FA before any permission is
    // checked.
    if (!currencyInfo.isWithdrawable) {
      host.startActivity(
          Intent(host, ServiceUnavailableActivity::class.java).apply {
            putExtra("is_deposit_key", false)
            putExtra("is_fiat_key", isFiat)
          })
      return
    }

    if (userInfo == null) {
      FirebaseCrashlytics.getInstance().recordException(RuntimeException("null UserInfo"))
      return
    }

    if (!userInfo.hasTfa()) {
      openEnable2FA(host, userInfo.email)
      return
    }

    val currencyCode = currencyInfo.currency

    // both permission bits (0b11) have to be set
    if (isFiat) {
      // Example: if parseFlags yields 7, then 7 and 3 is 3 and the screen opens; if it yields 1 or
      // 2, the result is not 3 and the permission dialog shows. The fiat and crypto branches both
      // use request code 100.
      if ((PermissionUtils.parseFlags(userInfo.userPermissions.fiatWithdrawal) and 3) == 3) {
        host.startActivityForResult(
            Intent(
                host,
                WithdrawFiatActivity::class.java
            ).apply { putExtra("fiat_currency_key", currencyCode) },
            100
        )
      } else {
        AppUtils.showPermissionDialog(host)
      }
    } else {
      if ((PermissionUtils.parseFlags(userInfo.userPermissions.cryptoWithdrawal) and 3) == 3) {
        host.startActivityForResult(
            Intent(
                host,
                WithdrawCryptoActivity::class.java
            ).apply { putExtra("currency_crypto_key", currencyCode) },
            100
        )
      } else {
        AppUtils.showPermissionDialog(host)
      }
    }
  }

  // Limiting the intent to the package makes startActivity throw ActivityNotFoundException when
  // that package has no matching handler, and that is returned as false. Other exceptions are not
  // caught. NEW_TASK lets a non-activity context start it.
  @JvmStatic
  fun tryOpenInPackage(context: Context, packageName: String?, url: String?): Boolean {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse(url)
    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    intent.setPackage(packageName)
    return try {
      context.startActivity(intent)
      true
    } catch (ignore: ActivityNotFoundException) {
      false
    }
  }

  // The type follows the last extra set. Text alone gives text/plain, and a uri gives image/jpeg
  // even when text is also present. With neither, no type is set. The intent is returned without
  // being started.
  @JvmStatic
  fun createShareIntent(packageName: String?, uri: Uri?, text: String?): Intent {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.setPackage(packageName)
    if (!FormatUtils.isNullOrEmpty(text)) {
      shareIntent.putExtra(Intent.EXTRA_TEXT, text)
      shareIntent.type = "text/plain"
    }
    if (uri != null) {
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
      shareIntent.type = "image/jpeg"
    }
    return shareIntent
  }

  // Looks for a send handler whose activity class name contains the lowercase text twitter. The
  // first match is targeted explicitly and started through startShareIntent, so analytics record
  // source. The read-URI grant lets that app read the image uri.
  @JvmStatic
  fun shareToTwitter(context: Context, uri: Uri?, text: String?, source: String?) {
    val tweetIntent = Intent(Intent.ACTION_SEND)
    tweetIntent.type = "image/jpeg"
    tweetIntent.putExtra(Intent.EXTRA_TEXT, text)
    tweetIntent.putExtra(Intent.EXTRA_STREAM, uri)
    tweetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    var resolved = false
    for (resolveInfo in context.packageManager.queryIntentActivities(
        tweetIntent,
        PackageManager.MATCH_DEFAULT_ONLY
    )) {
      if (resolveInfo.activityInfo.name.contains("twitter")) {
        tweetIntent.setClassName(
            resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
        startShareIntent(context, tweetIntent, context.getString(R.string.referral_share_label_twitter), source)
        resolved = true
        break
      }
    }

    // Reached when no resolved activity matched, including when no app could handle the send at
    // all.
    if (!resolved) {
      Toast.makeText(
        context,
          context.getString(
              R.string.home_pnl_share_label_app_not_available,
              context.getString(R.string.referral_share_label_twitter)
          ),
          Toast.LENGTH_SHORT
        )
        .show()
    }
  }

  // Finishes the current activity and starts MainActivity in a cleared task with fragment_type
  // set. The overridePendingTransition(0, 0) calls after both finish and start, together with
  // NO_ANIMATION, stop the switch from animating.
  @JvmStatic
  fun restartMainActivity(activity: Activity, type: Int) {
    val intent = Intent(activity, MainActivity::class.java).apply {
      putExtra("fragment_type", type)
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
    activity.finish()
    activity.overridePendingTransition(0, 0)
    activity.startActivity(intent)
    activity.overridePendingTransition(0, 0)
  }

  // Uses the same numbers as openOrderEntry: 1 is margin, 2 is infinity, 3 is perpetual and
  // anything else is spot. A disabled feature also shows the permission dialog, so a false result
  // always comes with that dialog.
  @JvmStatic
  fun isTradingEnabled(activity: Context, tradingType: Int): Boolean {
    return when (tradingType) {
      1 -> if (hasFeature(
              activity,
              FeatureName.TRADING_MARGIN
          )
      ) true else {
        AppUtils.showPermissionDialog(activity)
        false
      }
      2 -> if (hasFeature(
              activity,
              FeatureName.TRADING_INFINITY
          )
      ) true else {
        AppUtils.showPermissionDialog(activity)
        false
      }
      3 -> if (hasFeature(
              activity,
              FeatureName.TRADING_PERPETUAL
          )
      ) true else {
        AppUtils.showPermissionDialog(activity)
        false
      }
      else -> if (hasFeature(
              activity,
              FeatureName.TRADING_SPOT
          )
      ) true else {
        AppUtils.showPermissionDialog(activity)
        false
      }
    }
  }

  // Reads the flag from the session singleton on each call, so the result follows the current
  // session.
  @JvmStatic
  fun hasFeature(context: Context, featureName: FeatureName): Boolean {
    return SessionManager.getInstance(context).isFeatureEnabled(featureName)
  }

  @JvmStatic
  fun openAccountVerification(context: Context) {
    GeneralUtils.startActivityFor(context, AccountVerificationActivity::class.java)
  }

  // Does nothing further when isTradingEnabled returns false; that call has already shown the
  // permission dialog.
  @JvmStatic
  fun openDashboardForMarket(activity: Activity, product: Product?, tradingType: Int) {
    if (isTradingEnabled(activity, tradingType)) {
      activity.startActivity(
          Intent(
              activity,
              DashboardActivity::class.java
          ).apply {
            putExtra("selected_market", product)
            putExtra("market_type", tradingType)
          })
    }
  }

  // Same check as openDashboardForMarket, but the market is named by its pair code under
  // pair_code_market instead of a Product extra.
  @JvmStatic
  fun openDashboardForPair(context: Context, pairCode: String?, tradingType: Int) {
    if (isTradingEnabled(context, tradingType)) {
      val intent = GeneralUtils.createExtraIntent(
          context,
          DashboardActivity::class.java,
          "pair_code_market",
          pairCode
      )
      intent.putExtra("market_type", tradingType)
      context.startActivity(intent)
    }
  }

  @JvmStatic
  fun openDepositFiatDetail(
      context: Context,
      depositId: String?,
      currency: String?,
      skipToLastStep: Boolean
  ) {
    // createExtraIntent supplies deposit_id_key, and the currency and the skip flag are added on
    // top of it.
    val intent = GeneralUtils.createExtraIntent(
        context,
        DepositFiatDetailActivity::class.java,
        "deposit_id_key",
        depositId
    ).apply {
      putExtra("currency_key", currency)
      putExtra("skip_to_last_step_key", skipToLastStep)
    }

    context.startActivity(intent)
  }

  @JvmStatic
  fun openDepositAccountSelect(context: Context) {
    context.startActivity(DepositSelectAccountActivity.createIntent(
        context, "deposit"
    ))
  }

  // Availability and UserInfo are checked in the same order as in openWithdraw. An unavailable
  // crypto currency gets CurrencyDisabledDialog instead of ServiceUnavailableActivity. An allowed
  // crypto deposit opens DepositCryptoDialog in the host's fragment manager rather than starting
  // an activity.
  @JvmStatic
  fun openDeposit(
      host: FragmentActivity,
      currencyInfo: Currency,
      userInfo: UserInfo?,
      fioFlow: Boolean
  ) {
    val isFiat = currencyInfo.isFiat
    if (!currencyInfo.isDepositable) {
      if (isFiat) {
        host.startActivity(
            Intent(host, ServiceUnavailableActivity::class.java).apply {
              putExtra("is_deposit_key", true)
              putExtra("is_fiat_key", true)
            })
      } else {
        AppUtils.showDialogIfNotAdded(
            CurrencyDisabledDialog().apply {
              arguments = Bundle().apply {
                putString("currency_key", currencyInfo.currency)
                putBoolean("is_crypto_key", true)
                putBoolean("is_deposit_key", true)
              }
            },
            host.supportFragmentManager
        )
      }
      return
    }

    if (userInfo == null) {
      FirebaseCrashlytics.getInstance().recordException(RuntimeException("null UserInfo"))
      return
    }

    // both permission bits (0b11) have to be set
    if (isFiat) {
      // Same both-bits rule as withdraw. Flags of 3 open the screen. Flags of 2 give 2 and 3 = 2,
      // so the permission dialog shows.
      if ((PermissionUtils.parseFlags(userInfo.userPermissions.fiatDeposit) and 3) == 3) {
        val currencyCode = currencyInfo.currency
        host.startActivity(
            Intent(
                host,
                DepositFiatActivity::class.java
            ).apply { putExtra("currency_key", currencyCode) })
      } else {
        AppUtils.showPermissionDialog(host)
      }
    } else {
      if ((PermissionUtils.parseFlags(userInfo.userPermissions.cryptoDeposit) and 3) == 3) {
        AppUtils.showDialogIfNotAdded(
            DepositCryptoDialog().apply {
              arguments = Bundle().apply {
                putString("currency_key", currencyInfo.currency)
                // fioFlow reaches only the crypto dialog; the fiat path does not use it.
                putBoolean("is_fio_flow_key", fioFlow)
              }
            },
            host.supportFragmentManager
        )
      } else {
        AppUtils.showPermissionDialog(host)
      }
    }
  }

  // Clears the task as openWelcome does, so the developer options screen is left alone in it.
  @JvmStatic
  fun openDeveloperOptions(context: Context) {
    context.startActivity(
      Intent(
        context,
        DeveloperOptionActivity::class.java,
      ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
    )
  }

  // CLEAR_TOP with SINGLE_TOP reuses an EarnDashboardActivity already in the stack and closes
  // whatever sits above it, instead of stacking a second one.
  @JvmStatic
  fun openEarnDashboard(context: Context) {
    context.startActivity(Intent(
      context,
      EarnDashboardActivity::class.java,
    ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP })
  }

  // context must be an Activity, or the cast throws; the result comes back under request code 401.
  @JvmStatic
  fun openEarnDeposit(context: Context) {
    (context as Activity).startActivityForResult(
      Intent(
        context,
        EarnDepositActivity::class.java,
      ).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP },
      401,
    )
  }

  // earnProduct must be non-null, or the !! throws, and context must be an Activity. The third
  // createIntent argument is fixed at true, and the result comes back under request code 400.
  @JvmStatic
  fun openEarnSubscribe(context: Context, earnProduct: EarnProduct?, isFlexible: Boolean) {
    val intent = EarnSubscribeActivity.createIntent(context, earnProduct!!, true, isFlexible)
    (context as Activity).startActivityForResult(intent, 400)
  }

  @JvmStatic
  fun openEditOrderDialog(
      fragmentManager: FragmentManager,
      orderInfo: OrderInfo?,
      editType: Int,
      orderActionListener: OrderActionListener?,
      openDetailOrder: Boolean
  ) {
    // The listener is set on the dialog instance, while the order, edit type and detail flag go
    // into its arguments Bundle.
    val dialog = EditOrderDialog().apply {
      arguments = Bundle().apply {
        putParcelable("order_info_key", orderInfo)
        putInt("want_to_edit", editType)
        putBoolean("open_detail_order", openDetailOrder)
      }
      detailNavigator = orderActionListener
    }
    AppUtils.showDialogIfNotAdded(dialog, fragmentManager)
  }

  @JvmStatic
  fun openEmailApp(context: Context) {
    // The chooser lists apps that can be launched in the email category and is titled with the
    // sign-up confirm string.
    val intent = Intent(Intent.ACTION_MAIN).apply {
      addCategory(Intent.CATEGORY_APP_EMAIL)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(
      Intent.createChooser(
        intent, context.getString(R.string.sign_up_confirm_email_launch)
      )
    )
  }

  @JvmStatic
  fun openEnable2FA(context: Context, email: String?) {
    context.startActivity(Enable2FAActivity.createIntent(context, email, false))
  }

  @JvmStatic
  fun openAddBank(context: Context) {
    GeneralUtils.startActivityFor(context, GetStartedAddBankActivity::class.java)
  }

  // Tries the market: scheme first, which a store app handles. If no app claims it, the
  // ActivityNotFoundException leads to the https page, which a browser can open.
  @JvmStatic
  fun openPlayStore(context: Context) {
    try {
      context.startActivity(Intent(Intent.ACTION_VIEW, marketUrl))
    } catch (anfe: ActivityNotFoundException) {
      context.startActivity(Intent(Intent.ACTION_VIEW, playStoreUrl))
    }
  }

  @JvmStatic
  fun openInAppBrowser(context: Context, title: String?, url: String?) {
    context.startActivity(
        GeneralUtils.createExtraIntent(
            context,
            InAppBrowserActivity::class.java,
            "screen_title",
            title
        ).apply { putExtra("web_url", url) })
  }

  // Analytics fire only after startActivity returns. A missing handler therefore logs no event and
  // instead shows the not-available toast naming the target.
  @JvmStatic
  fun startShareIntent(context: Context, shareIntent: Intent?, name: String?, source: String?) {
    try {
      context.startActivity(shareIntent)
      AnalyticsTracker.getInstance(context)
          .trackEvent(
              "Track sharing",
              AppUtils.createFeaturePlatformParams(source, name)
          )
    } catch (ex: ActivityNotFoundException) {
      Toast.makeText(
          context,
          context.getString(R.string.home_pnl_share_label_app_not_available, name),
          Toast.LENGTH_SHORT
        ).show()
    }
  }

  @JvmStatic
  fun openKyc(context: Context?, verificationLevel: Int) {
    // A null context returns silently; verificationLevel reaches KYCActivity as kyc_step.
    if (context == null) return
    context.startActivity(
        Intent(
            context,
            KYCActivity::class.java
        ).apply { putExtra("kyc_step", verificationLevel) })
  }

  @JvmStatic
  fun openMain(context: Context) {
    context.startActivity(
        Intent(
            context,
            MainActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
  }

  // Builds a back stack started in one call: MainActivity at the bottom, then IAMActivity when the
  // message passes every check, then WelcomeActivity when main is true. The last intent is the one
  // shown. Example: a null message with main true gives [Main, Welcome], so Welcome shows with
  // Main behind it.
  @JvmStatic
  fun openTaskStackWithMessage(context: Context, message: InAppMessage?, main: Boolean) {
    val intents: MutableList<Intent> = ArrayList()
    intents.add(
        Intent(context, MainActivity::class.java)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
    // A message qualifies when it is not expired or is repeatable, and it must also fall within
    // its time window and meet its version requirement. It travels as Gson JSON under
    // REMOTE_MESSAGE_BODY.
    if (message != null && (!message.isExpired || message.isRepeatable) &&
        AppUtils.isWithinTimeWindow(message) &&
        AppUtils.isVersionRequirementMet(message)) {
      val messageJson = Gson().toJson(message)
      intents.add(
          Intent(
              context.applicationContext,
              IAMActivity::class.java
          ).apply {
            putExtra("REMOTE_MESSAGE_BODY", messageJson)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          })
    }
    if (main) {
      intents.add(Intent(context, WelcomeActivity::class.java))
    }
    check(!intents.isEmpty()) { "No intents added to TaskStackBuilder; cannot startActivities" }
    val intentArray = intents.toTypedArray()
    // The first intent is copied before the flags are added, so the original Intent object is not
    // changed. TASK_ON_HOME places the new task above the home screen.
    intentArray[0] = Intent(intentArray[0])
        .addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_TASK_ON_HOME
        )
    // reads the shared lock field before starting the stack
    ResourceConstants.lock
    context.startActivities(intentArray, null)
  }

  @JvmStatic
  fun openMaintenance(activity: Activity, config: MaintenanceConfig?) {
    // The config extra is added only when config is non-null, and the calling activity is finished
    // after the start.
    activity.startActivity(
        Intent(
            activity,
            MaintenanceModeActivity::class.java
        ).apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
          if (null != config) putExtra("KEY_MAINTENANCE_CONFIG", config)
        })
    activity.finish()
  }

  @JvmStatic
  fun openMarket(activity: Activity, marketId: Int) {
    activity.startActivity(
        Intent(
            activity,
            MarketActivity::class.java
        ).apply { putExtra("market_type_key", marketId) })
  }

  @JvmStatic
  fun openSignUp(context: Context) {
    GeneralUtils.startActivityFor(context, NewSignUpActivity::class.java)
  }

  @JvmStatic
  fun openOrderDetail(
      fragmentManager: FragmentManager,
      orderInfo: OrderInfo?,
      callback: OrderActionListener?
  ) {
    val dialog = OrderDetailDialog().apply {
      orderChangeCallback = callback
      arguments = Bundle().apply { putParcelable("order_info_key", orderInfo) }
    }
    AppUtils.showDialogIfNotAdded(dialog, fragmentManager)
  }

  // The names other screens call targets by, and the links they read here.
  @JvmField
  val BASE_URI: Uri = AppConfig.BASE_URI

  @JvmField
  val baseUri: Uri = AppConfig.BASE_URI

  // Exposes the top-level playStoreUrl as a static field for Java callers.
  @JvmField
  val playStoreUrl: Uri = unnamed.playStoreUrl

  @JvmStatic
  fun openLoginScreen(context: Context?) { if (context != null) openSignIn(context) }

  // A null url falls back to the iframe_buy_crypto_url string, and the browser gets no title.
  @JvmStatic
  fun openWebView(context: Context?, url: String?) { if (context != null) openInAppBrowser(context, null, url ?: context.getString(R.string.iframe_buy_crypto_url)) }

  /** Home's get-started button shows only while logged out: it starts the sign-up. */
  @JvmStatic
  fun openGetStarted(context: Context?) { if (context != null) openSignUp(context) }

  @JvmStatic
  fun openGartatorQuickExchange(activity: Activity, currency: String?) = openQuickExchange(activity, currency)

  // Always passes isFlexible as false, so openEarnSubscribe's rules still apply: the product must
  // be non-null and the context an Activity.
  @JvmStatic
  fun openSubscribeEarn(context: Context, earnProduct: EarnProduct?) = openEarnSubscribe(context, earnProduct, false)

  /** Funding (deposit) starts with choosing the account; fiat and crypto share that screen. */
  @JvmStatic
  fun openFundWithParam(context: Context, isWithFiat: Boolean) = openDepositAccountSelect(context)

  /** Adding a favourite is picking a market in the markets list of that type. */
  @JvmStatic
  fun openAddFavorite(activity: Activity?, marketType: Int) { if (activity != null) openMarket(activity, marketType) }

  /** Trading starts from the markets list of the trading type. */
  @JvmStatic
  fun openTradeScreen(activity: Activity?, tradingType: Int) { if (activity != null) openMarket(activity, tradingType) }

  /** Activation goes on to the screen that the intent names. */
  @JvmStatic
  fun openSlideToActivate(context: Context, next: Intent) = context.startActivity(next)

  // selected is passed as the account select key; a null host drops the call without starting
  // anything.
  @JvmStatic
  fun openCurrencyPicker(host: Activity?, fragment: Fragment, requestCode: Int, screenTitle: String?,
                         selected: String?, currencyList: List<String>?) {
    if (host != null) openSelectAccountForResult(host, fragment, requestCode, screenTitle, selected, currencyList)
  }
}
