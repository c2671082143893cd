/*
 * Activity shown while the app is under maintenance, explaining the outage and, when possible,
 * when it runs. Deferred init wires the learn-more button and reads an optional MaintenanceConfig
 * extra. Its ISO-8601 start and end times are turned into a duration text and a date and time
 * range in the device time zone. Only when both texts are non-blank is the schedule line filled in
 * and shown; every other path hides it and uses the no-time wording. Back presses are counted, and
 * the activity exits only on a second press.
 */
package mobi.gartator.ui.maintenance

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.gartator.liquid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import mobi.gartator.helpers.utils.DateTimeUtil
import mobi.gartator.widgets.GartatorButton
import unnamed.BaseActivity
import unnamed.ResetFlagRunnable
import unnamed.LearnMoreClickListener
import unnamed.MaintenanceConfig
import unnamed.playStoreUrl

class MaintenanceModeActivity : BaseActivity() {

    /**
     * Incremented by onBackPressed, which exits once it reaches 2.
     */
    @JvmField
    var backPressCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance_mode)
    }

    override fun isSessionActive(): Boolean {
        return true
    }

    override fun onDeferredInit() {
        findViewById<GartatorButton>(R.id.btn_learn_more).setOnClickListener(LearnMoreClickListener(this))
        // A missing config falls back to the no-time wording with the schedule line hidden.
        val maintenanceConfig = intent?.getParcelableExtra<MaintenanceConfig>("KEY_MAINTENANCE_CONFIG")
        if (maintenanceConfig == null) {
            setInconvenienceText(hasScheduleTime = false)
            return
        }

        // Null times become empty strings, and the device's default zone is used, so the range is
        // shown in local time.
        val (durationText, rangeText) = resolveScheduleText(
            maintenanceConfig.fromTime ?: "",
            maintenanceConfig.toTime ?: "",
            TimeZone.getDefault()
        )
        if (!durationText.isBlank() && !rangeText.isBlank()) {
            findViewById<TextView>(R.id.tv_schedule_time).text =
                String.format(getString(R.string.maintenance_notice_label_schedule_time), durationText, rangeText)
            setInconvenienceText(hasScheduleTime = true)
            return
        }
        setInconvenienceText(hasScheduleTime = false)
    }

    // Returns the formatted duration and the formatted time range; both are empty when the
    // maintenance lasts a minute or less.
    private fun resolveScheduleText(fromTime: String, toTime: String, timezone: TimeZone): Pair<String, String> {
        val from = DateTimeUtil.parseIso8601ToSeconds(fromTime)
        val to = DateTimeUtil.parseIso8601ToSeconds(toTime)
        // The duration is in seconds; if either time fails to parse, it is 0 and both texts come
        // back empty.
        val duration = if (from != null && to != null) to - from else 0L

        val durationText: String
        // Only more than 60 seconds counts. Example: 93784 s gives days 1, remainder 7384, hours
        // 2, minutes (7384 − 7200) / 60 = 3; the leftover 4 seconds are dropped.
        if (duration > 60L) {
            val days = duration / 86400L
            val remainder = duration - 86400L * days
            val hours = remainder / 3600L
            val minutes = (remainder - 3600L * hours) / 60L
            val dayCount = days.toInt()
            val hourCount = hours.toInt()
            val minuteCount = minutes.toInt()

            // A zero count gets an empty unit, and 1 gets the singular resource. The elvis
            // branches supply English units if the lookup gives null.
            val minuteUnit = when (minuteCount) {
                0 -> ""
                1 -> getString(R.string.maintenance_notice_time_format_minute)
                else -> getString(R.string.maintenance_notice_time_format_minutes)
            } ?: when (minuteCount) {
                0 -> ""
                1 -> "minute"
                else -> "minutes"
            }
            val hourUnit = when (hourCount) {
                0 -> ""
                1 -> getString(R.string.maintenance_notice_time_format_hour)
                else -> getString(R.string.maintenance_notice_time_format_hours)
            } ?: when (hourCount) {
                0 -> ""
                1 -> "hour"
                else -> "hours"
            }
            val dayUnit = when (dayCount) {
                0 -> ""
                1 -> getString(R.string.maintenance_notice_time_format_day)
                else -> getString(R.string.maintenance_notice_time_format_days)
            } ?: when (dayCount) {
                0 -> ""
                1 -> "day"
                else -> "days"
            }

            // A zero count formats as two empty strings, so that part is only the separator space.
            val dayPart = String.format(
                getString(R.string.maintenance_notice_time_format_part_time) ?: "%1\$s %2\$s",
                if (dayCount == 0) "" else dayCount.toString(), dayUnit
            )
            val hourPart = String.format(
                getString(R.string.maintenance_notice_time_format_part_time) ?: "%1\$s %2\$s",
                if (hourCount == 0) "" else hourCount.toString(), hourUnit
            )
            val minutePart = String.format(
                getString(R.string.maintenance_notice_time_format_part_time) ?: "%1\$s %2\$s",
                if (minuteCount == 0) "" else minuteCount.toString(), minuteUnit
            )
            val fullText = String.format(
                getString(R.string.maintenance_notice_time_format_full_time) ?: "%1\$s %2\$s %3\$s",
                dayPart, hourPart, minutePart
            )
            // Trimming and collapsing whitespace removes the gaps left by zero parts. With the
            // fallback patterns, 0 days, 2 hours and 0 minutes give "  2 hours  ", which becomes
            // "2 hours".
            durationText = Regex("\\s+").replace(fullText.trim(), " ")
        } else {
            durationText = ""
        }

        var rangeText = ""
        // from and to are non-null here, since a duration over 60 needs both to parse.
        if (durationText.isNotEmpty()) {
            val hourMinutePattern = getString(R.string.maintenance_notice_time_format_hour_minute) ?: "HH:mm"
            val datePattern = getString(R.string.maintenance_notice_time_format_year_month_day) ?: "yyyy/MM/dd"
            val timeFormat = SimpleDateFormat(hourMinutePattern, Locale.getDefault())
            timeFormat.timeZone = timezone
            val dateFormat = SimpleDateFormat(datePattern, Locale.getDefault())
            dateFormat.timeZone = timezone
            // Seconds are multiplied by 1000 because Date takes milliseconds.
            val fromDate = Date((from ?: 0L) * 1000L)
            val toDate = Date((to ?: 0L) * 1000L)
            // The dates are compared as formatted in the given zone: the same calendar day shows
            // one date with two times, otherwise each end gets its own date.
            rangeText = if (dateFormat.format(fromDate) == dateFormat.format(toDate)) {
                String.format(
                    getString(R.string.maintenance_notice_time_format_same_days) ?: "%1\$s %2\$s - %3\$s",
                    dateFormat.format(fromDate), timeFormat.format(fromDate), timeFormat.format(toDate)
                )
            } else {
                String.format(
                    getString(R.string.maintenance_notice_time_format_different_days) ?: "%1\$s %2\$s - %3\$s %4\$s",
                    dateFormat.format(fromDate), timeFormat.format(fromDate),
                    dateFormat.format(toDate), timeFormat.format(toDate)
                )
            }
        }
        return Pair(durationText, rangeText)
    }

    /**
     * Keeps the label wording and the schedule line's visibility in step.
     */
    fun setInconvenienceText(hasScheduleTime: Boolean) {
        if (hasScheduleTime) {
            findViewById<TextView>(R.id.tv_inconvenience).text = getString(R.string.maintenance_notice_label_inconvenience_time)
            findViewById<TextView>(R.id.tv_schedule_time).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_inconvenience).text = getString(R.string.maintenance_notice_label_inconvenience_no_time)
            findViewById<TextView>(R.id.tv_schedule_time).visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // The first press only shows a hint and schedules ResetFlagRunnable after 2 seconds. Once
        // the count reaches 2, finishAffinity closes this activity and the ones below it in the
        // task.
        if (++backPressCount >= 2) {
            val uri: Uri = playStoreUrl
            finishAffinity()
        } else {
            Toast.makeText(this, getString(R.string.toast_message_back_to_exit), Toast.LENGTH_SHORT).show()
            Handler().postDelayed(ResetFlagRunnable(this), 2000)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
