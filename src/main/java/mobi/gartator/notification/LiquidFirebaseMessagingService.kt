/*
 * Receives FCM messages and routes their data payloads: IntercomHandler's push client handles its
 * own pushes, and others carry InAppMessage JSON under the "message" key. A "notification" type
 * becomes a system notification through showNotification. Other types are dropped if their
 * schedule time has passed, and the rest go to dispatchMessage, which stores them in localService
 * and opens IAMActivity only when this app's process is in the foreground. onCreate must fill
 * localService before any message arrives. onNewToken queues registration work and hands the token
 * to IntercomHandler.
 */
package mobi.gartator.notification

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import android.util.Log

import com.google.android.gms.common.util.PlatformVersion
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.gartator.liquid.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import mobi.gartator.TradingApplication
import mobi.gartator.helpers.googlecloudmessaging.RegistrationIntentService
import mobi.gartator.ui.inappmessage.IAMActivity
import mobi.gartator.ui.start.StartActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import unnamed.InAppMessage
import unnamed.IntercomHandler
import androidx.core.app.JobIntentService
import unnamed.LocalService
import unnamed.ResourceConstants
import unnamed.AppUtils

/**
 * FCM Service
 */
class LiquidFirebaseMessagingService : FirebaseMessagingService() {

    private val logTag = "FirebaseMsgService"
    /**
     * Data-map key whose value is an InAppMessage serialized as JSON.
     */
    private val messageKey = "message"

    /**
     * Set by hand in onCreate rather than by an injector, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var localService: LocalService

    /**
     * A null messageBody is passed unchanged to both the content text and the big-text style.
     */
    fun showNotification(messageBody: String?) {
        val intent = Intent(this, StartActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 0 makes every
        // notification share the same PendingIntent identity.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT)

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_ic_notify)
                .setColor(ResourceConstants.getColor(this, R.color.liquid_icon_color))
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setStyle(BigTextStyle()
                        .bigText(messageBody))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager

        // Android O requires a Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every notification, and recreating a channel with an existing id adds no
            // second channel.
            val channel = NotificationChannel(channelId,
                    "Global",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // id is used to override a previously displayed notification
        val id = 0
        notificationManager.notify(id, notificationBuilder.build())
    }

    /**
     * The JSON is stored in localService even when nothing is shown, so the message outlives this
     * call whatever the foreground state.
     */
    fun dispatchMessage(messageBody: InAppMessage, isAppRunning: Boolean) {
        localService.setFcmMessage(Gson().toJson(messageBody))

        // While the app is in the foreground the message is shown right away
        if (isAppRunning) {
            // Both AppUtils checks must pass, or the message stays stored but unshown.
            if (AppUtils.isWithinTimeWindow(messageBody) && AppUtils.isVersionRequirementMet(messageBody)) {
                val intent = Intent(applicationContext, IAMActivity::class.java)
                intent.putExtra("REMOTE_MESSAGE_BODY", Gson().toJson(messageBody))
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                applicationContext.startActivity(intent)
            }
        }
    }

    /**
     * The component is read before super.onCreate, so localService is set before any message
     * callback can use it.
     */
    override fun onCreate() {
        val component = (application as TradingApplication).appComponent
        localService = component.localService

        super.onCreate()
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(logTag, "From: " + remoteMessage.from)

        // appRunning stays false when the screen is locked, when the process list is null, or when
        // this PID is not listed.
        var appRunning = false
        var powerOn = false

        val keyguardManager = applicationContext
                .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // While the keyguard restricts input, the foreground check is skipped entirely.
        powerOn = !keyguardManager.inKeyguardRestrictedInputMode()
        if (powerOn) {
            // Sleeps 10 ms on Lollipop and above, which blocks the thread handling the message.
            val waitTimeOnLollipopAndAbove: Long = 10
            if (PlatformVersion.isAtLeastLollipop()) {
                SystemClock.sleep(waitTimeOnLollipopAndAbove)
            }
            val appProcessPID = android.os.Process.myPid()
            val runningAppProcesses = (applicationContext
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .runningAppProcesses
            if (runningAppProcesses != null) {
                val appProcessInfo = runningAppProcesses.firstOrNull { it.pid == appProcessPID }

                if (appProcessInfo != null) {
                    // Only IMPORTANCE_FOREGROUND counts, so a visible or service-level process is
                    // treated as not running.
                    appRunning = appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                }
            }
        }

        // Check if message contains a data payload.
        remoteMessage.data?.apply {

            Log.d(logTag, "Message data payload: " + this)
            // The return is non-local through inline let and apply, so an empty data map ends
            // onMessageReceived without further handling.
            val dataMap = this.let { data ->
                if (data.isEmpty()) {
                    return
                }
                data
            }

            // A null pushClient yields false, so the message falls through to the "message" key
            // check.
            if (IntercomHandler.getInstance().pushClient?.isIntercomPush(dataMap) ?: false) {
                // Inside run, this is the Application, which is passed as the Context.
                application?.run({
                    IntercomHandler.getInstance().pushClient?.handlePush(this, dataMap)
                })
            } else if (dataMap.containsKey(messageKey)) {

                val messageString: String? = dataMap[messageKey]

                try {

                    // Gson returns null for a null or empty string, and malformed JSON throws,
                    // which the outer catch logs.
                    val message = Gson().fromJson(messageString, InAppMessage::class.java)

                    if (message != null) {
                        if (message.type == "notification") {
                            showNotification(message.contentSource?.getContent())
                        } else {

                            // Stays true when there is no schedule or its time fails to parse, so
                            // such messages are still dispatched.
                            var scheduledBeforeTime: Boolean = true
                            message.schedule?.apply({
                                val escapedBody: String = time
                                // The time is read as hours:minutes then day/month/year, in the
                                // device's default time zone.
                                val dateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US)
                                try {
                                    val convertedDate = dateFormat.parse(escapedBody).time

                                    // Compares epoch milliseconds, so a schedule parsed to 1000
                                    // against a server time of 2000 marks the message as past and
                                    // it is dropped.
                                    if (AppUtils.getServerTime() > convertedDate) {
                                        scheduledBeforeTime = false
                                    }

                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }

                            })

                            if (scheduledBeforeTime) dispatchMessage(message, appRunning)
                        }
                    }

                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        }
    }

    /**
     * Called if InstanceID token is updated.
     */
    override fun onNewToken(token: String) {
        Log.d(logTag, "Refreshed token")
        val intent = Intent(this, RegistrationIntentService::class.java)

        // Job id 132 identifies this work, and every enqueue for RegistrationIntentService must
        // use the same id.
        JobIntentService.enqueueWork(this,
                ComponentName(this, RegistrationIntentService::class.java),
                132,
                intent)

        application?.run({
            IntercomHandler.getInstance().registerPushToken(this, token)
        })
    }
}
