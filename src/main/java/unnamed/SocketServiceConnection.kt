/*
 * Binds a socket manager to a WebSocketService: on connect it stores the service in the manager,
 * registers a "string_message" callback and installs a listener that sets connected and sends auth
 * on open, and clears connected on close or failure. Each text message is parsed as JSON;
 * connection-established and auth success or failure events resubscribe pending channels,
 * subscription-succeeded and pong events are ignored, and every other event is routed by channel
 * id and event name to the subscribers of that active channel. Routing runs while holding the
 * manager's lock. Disconnecting clears the manager's socketService.
 */
package unnamed

import okhttp3.Response

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import mobi.gartator.data.remote.socket.WebSocketService
import okio.ByteString
import org.json.JSONObject

class SocketServiceConnection constructor(@JvmField val manager: RealtimeSocketManager) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Any other binder type makes this cast throw ClassCastException.
        val localBinder = service as WebSocketService.LocalBinder
        val socket = localBinder.getOuter()
        manager.socketService = socket

        val stringCallback = object : MessageCallback<String> {
            override fun onMessage(message: Any?) {
                val messageString = message as String?
                if (messageString != null) {
                    // Malformed JSON, or a message with no "event" key, throws here, before any of
                    // the catches below.
                    val json = JSONObject(messageString)
                    val event = json.get("event").toString()

                    // Once connected or authenticated, subscribe the channels still waiting
                    if (event == "pusher:connection_established" ||
                        event == "gartator:auth_success" ||
                        event == "gartator:auth_failure") {

                        // Resubscribing is skipped when nothing is pending.
                        if (manager.pendingChannels.size > 0) {
                            manager.resubscribePending()
                        }
                    } else if (event != "pusher_internal:subscription_succeeded" &&
                        event != "pusher:pong") {

                        // Holding the manager's monitor serializes dispatch with other code
                        // synchronized on the same manager.
                        synchronized(manager) {
                            try {
                                val eventType = json.get("event").toString()
                                val channelId = json.get("channel").toString()
                                // Events for a channel id not in activeChannels are dropped
                                // without a log.
                                val channel = manager.activeChannels[channelId]
                                if (channel != null) {
                                    val subscribers = channel.subscribersFor(eventType)
                                    if (subscribers != null && subscribers.subscriptions.size > 0) {
                                        // Loops over a copy of the values, so the subscription map
                                        // can change during onNext without breaking this loop.
                                        for (subscriber in ArrayList(subscribers.subscriptions.values)) {
                                            val dataString = json.get("data").toString()
                                            // Non-string subscribers get the payload parsed by Gson; an empty object maps to null
                                            val data: Any?
                                            if (subscriber.type == String::class.java) {
                                                data = dataString
                                            } else {
                                                data = if (dataString == "{}") null
                                                else try {
                                                    // A null gson also fails inside this try, so in that
                                                    // case every non-String subscriber is skipped.
                                                    manager.gson!!.fromJson(dataString, subscriber.type)
                                                } catch (e: Exception) {
                                                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(json.toString(), e))
                                                    continue
                                                }
                                            }
                                            val eventData = PusherEvent(channelId, eventType, data)
                                            // Each subscriber gets its own PusherEvent, e.g. the
                                            // raw text for a String subscriber and a parsed object
                                            // for the others.
                                            subscriber.processor.onNext(eventData)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A payload parse failure skips only that subscriber; any other
                                // failure records the raw message and drops the rest of it.
                                FirebaseCrashlytics.getInstance().recordException(RuntimeException(json.toString(), e))
                            }
                        }
                    }
                }
            }
        }

        socket.channels.put("string_message", stringCallback)

        val service = manager.socketService
        if (service != null) {
            service.listener = object : SocketEventListener {
                override fun onOpen(webSocket: WebSocketSender, response: Response) {
                    // connected is already true when sendAuth is called.
                    manager.connected = true
                    manager.sendAuth()
                }

                override fun onBinaryMessage(webSocket: WebSocketSender, bytes: ByteString) {
                    // no-op
                }

                override fun onTextMessage(webSocket: WebSocketSender, text: String) {
                    // no-op
                }

                override fun onClosing(webSocket: WebSocketSender, code: Int, reason: String) {
                    // no-op
                }

                // A normal close and a failure both clear connected; onClosing leaves it as it is.
                override fun onClosed(webSocket: WebSocketSender, code: Int, reason: String) {
                    manager.connected = false
                }

                override fun onFailure(webSocket: WebSocketSender, t: Throwable, response: Response?) {
                    manager.connected = false
                }
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // connected is left unchanged here; only the service reference is cleared.
        manager.socketService = null
    }
}
