// Stand-in for the Kotlin Android Extensions package of layout fragment_survey_questionnaire:
// the views that SurveyQuestionnaireFragment look up by id, typed as they use them.
package kotlinx.android.synthetic.main.fragment_survey_questionnaire

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gartator.liquid.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.tv_source_fund get() = SyntheticViews.find<TextView>(this, R.id.tv_source_fund)
val Fragment.edt_other get() = SyntheticViews.find<EditText>(this, R.id.edt_other)
val Fragment.tv_annually_income get() = SyntheticViews.find<TextView>(this, R.id.tv_annually_income)
val Fragment.tv_occupation get() = SyntheticViews.find<TextView>(this, R.id.tv_occupation)
val Fragment.btn_submit get() = SyntheticViews.find<View>(this, R.id.btn_submit)
val Fragment.iv_source_fund get() = SyntheticViews.find<View>(this, R.id.iv_source_fund)
val Fragment.iv_annually_income get() = SyntheticViews.find<View>(this, R.id.iv_annually_income)
val Fragment.iv_occupation get() = SyntheticViews.find<View>(this, R.id.iv_occupation)
val Fragment.btn_skip get() = SyntheticViews.find<View>(this, R.id.btn_skip)
