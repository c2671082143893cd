/*
 * Shows a user's account profile: first and last name, email, id, join date, status badge,
 * optional nationality and country, plus verify and survey buttons. The presenter comes from the
 * Dagger fragment component in onCreate. It is attached to this view in onCreateView and detached
 * in onDestroyView, so it calls back only while a view hierarchy exists. onViewCreated creates the
 * loading dialog, shows it through the presenter's view (this fragment) and asks the interactor to
 * load the user info, and results arrive through the UserProfileView callbacks below. The loading
 * dialog must exist before showLoading or hideLoading run, since both dereference it with !!.
 */
package mobi.gartator.ui.accountprofile.userprofile

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import com.gartator.liquid.R
import mobi.gartator.ui.base.BaseMainFragment
import mobi.gartator.ui.main.MainActivity
import mobi.gartator.widgets.viewGroup.GartatorHeader
import mobi.gartator.widgets.viewGroup.StatusBadgeView
import unnamed.DaggerFragmentComponent
import unnamed.AppUtils
import unnamed.FormatUtils
import unnamed.UserInfo
import unnamed.UserProfileInteractor
import unnamed.UserProfilePresenter
import unnamed.UserProfileView
import unnamed.AccountStatusDialog

class UserProfileFragment : BaseMainFragment(), UserProfileView {

    /**
     * Filled by Butter Knife from these layout ids; being lateinit, reading one before it is bound
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.account_profile_first_name)
    lateinit var firstNameTv: TextView
    @BindView(R.id.account_profile_last_name)
    lateinit var lastNameTv: TextView
    @BindView(R.id.account_profile_user_email)
    lateinit var userEmailTv: TextView
    @BindView(R.id.account_profile_user_id)
    lateinit var userIdTv: TextView
    @BindView(R.id.account_profile_joined)
    lateinit var joinedTv: TextView
    @BindView(R.id.status_badge_view)
    lateinit var statusBadgeView: StatusBadgeView
    @BindView(R.id.account_profile_nationality)
    lateinit var nationalityTv: TextView
    @BindView(R.id.header_view)
    lateinit var headerView: GartatorHeader
    @BindView(R.id.account_profile_country)
    lateinit var countryTv: TextView
    @BindView(R.id.account_profile_button_survey)
    lateinit var surveyBtn: View
    @BindView(R.id.account_profile_button_verify)
    lateinit var verifyBn: View
    @BindView(R.id.group_nationality)
    lateinit var groupNationality: Group

    /**
     * Obtained in onCreate, so it is already set when onCreateView calls attachView.
     */
    lateinit var presenter: UserProfilePresenter
    /**
     * Created in onViewCreated, then cancelled and cleared in onDestroyView, so it lives only as
     * long as the fragment's view.
     */
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = component as DaggerFragmentComponent
        presenter = appComponent.profilePresenterProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching before the layout is inflated lets the presenter reach this view from the
        // start; the matching detachView is in onDestroyView.
        presenter.attachView(this)
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Cancelling before dropping the reference keeps the dialog from staying on screen after
        // the view is gone.
        loadingDialog!!.cancel()
        loadingDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is forced visible only under MainActivity; other hosts keep the visibility
        // set in the layout.
        if (activity is MainActivity) {
            headerView.visibility = View.VISIBLE
        }
        // Must run before the showLoading call below, which dereferences loadingDialog.
        loadingDialog = AppUtils.createLoadingDialog(context)
        (presenter.view as UserProfileView).showLoading()
        (presenter.interactor as UserProfileInteractor).loadUserInfo()
    }

    override fun showUserInfo(user: UserInfo) {
        firstNameTv.text = user.firstName
        lastNameTv.text = user.lastName
        // createdAt is treated as seconds and scaled to milliseconds for DateFormat, e.g. 1500
        // becomes 1500000, then shown as day/month/two-digit year.
        joinedTv.text = DateFormat.format("dd/MM/yy", (user.createdAt * 1000L).toLong()).toString()
        userIdTv.text = user.id.toString()
        statusBadgeView.setAccountStatus(user)
        userEmailTv.text = user.email
        // A null or empty nationality hides the whole nationality group rather than showing a
        // blank value.
        if (!FormatUtils.nullOrEmpty(user.nationalityName)) {
            groupNationality.visibility = View.VISIBLE
            nationalityTv.text = user.nationalityName
        } else {
            groupNationality.visibility = View.GONE
        }
    }

    override fun showVerifyButton() {
        verifyBn.visibility = View.VISIBLE
    }

    override fun showSurveyButton() {
        surveyBtn.visibility = View.VISIBLE
    }

    override fun hideVerificationButtons() {
        verifyBn.visibility = View.GONE
        surveyBtn.visibility = View.GONE
    }

    override fun showCountry(country: String?) {
        // A null country leaves the field empty, because TextView treats null text as empty.
        countryTv.text = country
    }

    override fun showLoading() {
        loadingDialog!!.show()
    }

    override fun hideLoading() {
        loadingDialog!!.dismiss()
    }

    override fun showMessage(message: String) {
        AppUtils.warningOrPermissionDialog(context, message)
    }

    override fun openVerificationScreen(userInfo: UserInfo) {
        val args = Bundle()
        // The user info travels as a Parcelable under "user_info_key", so anything that reads the
        // dialog's arguments must use the same key.
        args.putParcelable("user_info_key", userInfo)
        val verificationFragment = AccountStatusDialog()
        verificationFragment.arguments = args
        AppUtils.showDialogIfNotAdded(verificationFragment, fragmentManager)
    }
}
