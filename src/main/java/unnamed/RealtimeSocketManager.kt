/*
 * Keeps one bound WebSocketService and the named channels sent over it, routing each channel event
 * to processors registered by subscribers. The constructor or startSocketService binds the service
 * with a URL built from host, pusherKey and a stored rate-limit value, and hands a
 * SocketServiceConnection built on this manager to the bind. subscribe and subscribeWithRequest
 * send a channel's subscribe message once, then register a TypedProcessor under the event and
 * classId. unsubscribeWithRequest removes it and sends an unsubscribe message once a channel has
 * no events left. Channels whose send fails, or that moveToPending moves, wait in pendingChannels
 * until resubscribePending resends them.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import mobi.gartator.data.remote.socket.WebSocketService

class RealtimeSocketManager(val pusherKey: String, val host: String, appContext: Context) {

    /**
     * Held weakly, so get() can return null; binding and unbinding are then skipped.
     */
    val context: WeakReference<Context>
    /**
     * While null, sendChannel records nothing, resubscribePending returns at once and every send
     * is skipped.
     */
    var socketService: WebSocketService? = null
    /**
     * Channels whose subscribe message sendMessage accepted, keyed by full channel name including
     * any request suffix.
     */
    val activeChannels: ConcurrentHashMap<String, TapChannel> = ConcurrentHashMap()
    /**
     * Channels whose subscribe send returned false, or that moveToPending took from
     * activeChannels.
     */
    val pendingChannels: ConcurrentHashMap<String, TapChannel> = ConcurrentHashMap()
    var serviceConnection: ServiceConnection? = null
    var gson: Gson? = null
    /**
     * Holds bindService's result; disconnectSocketService unbinds only when it is true.
     */
    var connected: Boolean = false

    init {
        context = WeakReference(appContext)
        if (!connected) {
            if (serviceConnection == null) {
                serviceConnection = SocketServiceConnection(this)
            }
            gson = Gson()
            val configService = ActivationPresenter.getInstance()
            val context = this.context.get()
            if (context != null) {
                if (!host.isBlank()) {
                    val rateLimitEnc = configService.config.getString("android_liquid_tap_limit_rate")
                    // Uses wss on port 443 with pusherKey in the path. The rate-limit query is
                    // added only when the stored preference is non-empty.
                    val socketUrl = String.format("%s/app/%s%s", socketBase(host), pusherKey, if (rateLimitEnc.isNotEmpty()) "?rate_limit=" + rateLimitEnc else rateLimitEnc)
                    val intent = Intent(context, WebSocketService::class.java).putExtra("socket_url", socketUrl)
                    // bindService returns whether the bind was requested; the service connection
                    // is set up asynchronously.
                    connected = context.applicationContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
                } else {
                    // With a blank host nothing is bound and the host is reported as the exception
                    // message.
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(host))
                }
            }
        }
    }

    fun <T> subscribe(classId: String, pusherChannel: String, event: String, parseClass: Class<T>): Flowable<PusherEvent<T>> {
        return subscribeWithRequest(classId, pusherChannel, event, parseClass, null)
    }

    fun <T> subscribeWithRequest(classId: String, pusherChannel: String, event: String, parseClass: Class<T>, requestParams: RequestParams?): Flowable<PusherEvent<T>> {
        // Without request params the name is pusherChannel unchanged; with RequestParams it
        // becomes pusherChannel + "req-" + the md5 hash.
        val channel = channelNameFor(pusherChannel, requestParams)

        // add the pusher event to the list
        val publisher = PublishProcessor.create<PusherEvent<T>>()
        // sendChannel adds the channel to activeChannels only when the send succeeds, so the
        // checks below read the map again rather than assuming it.
        if (activeChannels[channel] == null) {
            if (requestParams is RequestParams) {
                sendChannel(QexTapChannel(channel, requestParams))
            } else {
                sendChannel(TapChannel(channel))
            }
        }
        if (activeChannels[channel] != null) {
            val eventListeners: EventListeners? = activeChannels[channel]?.eventListeners?.get(event)
            // An existing listener set that still has processors is kept so other classIds keep
            // receiving; a missing or empty one is replaced.
            if (eventListeners == null || eventListeners.processors.size == 0) {
                activeChannels[channel]?.eventListeners?.put(event, EventListeners())
            }
        }
        val subscriptionProcessor = TypedProcessor(publisher, parseClass)
        // Processors are keyed by classId, so subscribing again with the same classId, channel and
        // event replaces the earlier processor.
        activeChannels[channel]?.eventListeners?.get(event)?.processors?.put(classId, subscriptionProcessor)

        // A PublishProcessor does not replay, so a subscriber sees only events pushed after it
        // subscribes.
        return publisher
    }

    fun channelNameFor(pusherChannel: String, requestObj: Any?): String {
        val result: String
        var channelName = pusherChannel
        if (requestObj is RequestParams) {
            val builder = StringBuilder().append(channelName)
            // Only @Expose fields feed the hash: each request names its own channel (the Swap and
            // Buy crypto tabs follow their quotes side by side), and names it again to leave it.
            QexTapChannel.requestHash = AppUtils.md5(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(requestObj))
            channelName = builder.append("req-" + QexTapChannel.requestHash).toString()
        }
        result = channelName
        return result
    }

    fun resubscribePending() {
        if (socketService == null) return
        // Iterates a copy, because sendChannel puts a channel back into pendingChannels when its
        // send fails again.
        for (c in pendingChannels.values.toList()) {
            pendingChannels.remove(c.name)
            sendChannel(c)
        }
    }

    fun sendAuth() {
        // Builds {"event": ..., "data": {"path": "/realtime", "headers": {auth header}}}; with no
        // Gson, null is passed to sendMessage.
        val message = if (gson != null) {
            val event = "gartator:auth_request"

            val ctx = context.get()

            val payload = JsonObject()
            payload.addProperty("path", "/realtime")
            val headers = JsonObject()
            // The token is built for the same "/realtime" path the payload names.
            headers.addProperty("X-Gartator-Auth", AppUtils.buildAuthToken(ctx, "/realtime"))
            payload.add("headers", headers)
            val msg = JsonObject()
            msg.addProperty("event", event)
            msg.add("data", payload)

            gson!!.toJson(msg)
        } else null
        socketService?.sendMessage(message)
    }

    fun sendChannel(tapChannel: TapChannel) {
        val subMsg = tapChannel.subscribeMessage()
        val service = socketService
        // With no service the channel is put in neither map.
        if (service != null) {
            if (service.sendMessage(subMsg)) {
                activeChannels[tapChannel.name] = tapChannel
            } else {
                pendingChannels[tapChannel.name] = tapChannel
            }
        }
    }

    fun unsubscribe(classId: String?, pusherChannel: String?, eventName: String?, endpoint: Disposable?) {
        unsubscribeWithRequest(classId, pusherChannel, eventName, endpoint, null)
    }

    /** Releases a channel subscription when its screen goes away (the orders list's name for unsubscribe). */
    fun refresh(classId: String?, pusherChannel: String?, eventName: String?, endpoint: Disposable?) =
        unsubscribe(classId, pusherChannel, eventName, endpoint)

    /** AccountDataRepository's names: addDisposable hands a stream's disposable back for release (= unsubscribe), observe(channel, classId, ..) = subscribe(classId, channel, ..). */
    fun addDisposable(classId: String?, pusherChannel: String?, eventName: String?, endpoint: Disposable?) =
        unsubscribe(classId, pusherChannel, eventName, endpoint)

    /** The channel's events (PositionsHomeInteractor's name for subscribe). */
    fun <T> observeChannel(classId: String, pusherChannel: String, event: String, parseClass: Class<T>): Flowable<PusherEvent<T>> =
        subscribe(classId, pusherChannel, event, parseClass)

    fun <T> observe(pusherChannel: String, classId: String, event: String, parseClass: Class<T>): Flowable<PusherEvent<T>> =
        subscribe(classId, pusherChannel, event, parseClass)

    fun unsubscribeWithRequest(classId: String?, pusherChannel: String?, eventName: String?, endpoint: Disposable?, requestParams: Any?) {

        if (classId != null && pusherChannel != null) {
            // default to the "updated" event
            val event = eventName ?: "updated"

            // resolve the channel name, including any request suffix
            val channelName = channelNameFor(pusherChannel, requestParams)

            // always dispose
            if (endpoint != null && !endpoint.isDisposed) {
                // The stream is disposed even when the channel or event is not found below.
                endpoint.dispose()
            }

            // stop listening for this subscriber
            if (activeChannels[channelName] != null) {
                if (activeChannels[channelName]?.eventListeners?.get(event) != null) {
                    if (activeChannels[channelName]?.eventListeners!![event]?.processors!![classId] != null) {
                        activeChannels[channelName]?.eventListeners!![event]?.processors!!.remove(classId)
                    }

                    // unbind if we don't have anybody listening
                    if (activeChannels[channelName]?.eventListeners!![event]?.processors!!.size == 0) {
                        // An event with no processors left is dropped from the channel's listener
                        // map.
                        activeChannels[channelName]?.eventListeners!!.remove(event)
                    }

                    // unsubscribe from the socket if we don't have any subscribers
                    if (activeChannels[channelName]?.eventListeners?.size == 0) {
                        // The unsubscribe message is sent only once every event is gone; if the
                        // send fails the channel stays in activeChannels.
                        val msg = activeChannels[channelName]?.unsubscribeMessage()
                        if (socketService != null && socketService!!.sendMessage(msg)) {
                            activeChannels.remove(channelName)
                        }
                    }
                }
            }
        }
    }

    fun moveToPending() {
        // Unsubscribe results are ignored; every active channel is moved to pending whether or not
        // its message went out.
        for (key in activeChannels.keys) {
            val tapChannel = activeChannels[key]
            val msg = tapChannel?.unsubscribeMessage()
            socketService?.sendMessage(msg)
        }
        // putAll must come before clear, or the channels would be lost rather than queued for
        // resubscribePending.
        pendingChannels.putAll(activeChannels)
        activeChannels.clear()
    }
    /**
     * Unbinds from the socket service and closes the socket.
     */
    fun disconnectSocketService() {
        val context = this.context.get()
        // Unbinding a connection that was never bound is avoided by checking connected first.
        if (connected && context != null && serviceConnection != null) {
            context.applicationContext.unbindService(serviceConnection!!)
        }
        // The service is disconnected and dropped even when unbinding was skipped.
        socketService?.disconnect()
        socketService = null
        connected = false
    }

    /** A host that names its scheme (ws://127.0.0.1:8080) is the socket base as is; a plain host name is wss on port 443. */
    fun socketBase(host: String): String = if (host.contains("://")) host else String.format("%s://%s:%s", "wss", host, 443)

    /**
     * Connects to the socket of the given key and host, the way the constructor does.
     */
    fun startSocketService(pusherKey: String, host: String) {
        // A missing context or blank host returns silently, without the exception report the
        // constructor makes.
        val context = this.context.get() ?: return
        if (host.isBlank()) {
            return
        }
        if (serviceConnection == null) {
            serviceConnection = SocketServiceConnection(this)
        }
        val rateLimitEnc = ActivationPresenter.getInstance().config.getString("android_liquid_tap_limit_rate")
        // Same URL as the constructor: the rate_limit query is added only when the stored value is
        // non-empty.
        val socketUrl = String.format("%s/app/%s%s", socketBase(host), pusherKey, if (rateLimitEnc.isNotEmpty()) "?rate_limit=" + rateLimitEnc else rateLimitEnc)
        val intent = Intent(context, WebSocketService::class.java).putExtra("socket_url", socketUrl)
        connected = context.applicationContext.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }
}
