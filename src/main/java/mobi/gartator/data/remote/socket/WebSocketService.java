/*
 * Keeps one OkHttp web socket to the url passed in the "socket_url" intent extra and lets bound
 * clients reach the service through LocalBinder. onBind reads the url, calls connect and then
 * startPing, while onStartCommand records the url and starts the ping schedule without calling
 * connect. Outgoing text goes through sendMessage to the webSocket field. disconnect, which
 * onDestroy runs, stops whichever executors are still running, closes the socket and empties the
 * channels map.
 */
package mobi.gartator.data.remote.socket;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.MessageCallback;
import unnamed.SocketEventListener;
import unnamed.SocketListener;
import unnamed.WebSocketReconnectTask;
import unnamed.WebSocketSender;

/**
 * Service that keeps the connection to the web socket server open while it is bound or started.
 */

@SuppressLint("CheckResult")
public class WebSocketService extends Service{

    public static final int INITIAL_STATE =  0;

    public String socketUrl;
    public boolean closed = false;
    public boolean connecting;
    public WebSocketSender webSocket;
    /**
     * Callbacks keyed by string, emptied by disconnect.
     */
    public HashMap<String, MessageCallback<?>> channels = new HashMap<>();
    public ScheduledExecutorService pingExecutor;
    public ScheduledExecutorService timeoutExecutor;
    public boolean pingStarted;
    public SocketEventListener listener;

    public WebSocketService(){
    }

    /**
     * Opens the web socket connection to the url given on bind, once per service instance.
     */
    public final void connect(){
        // The flag is set before the request is built and nothing in this class clears it, so a
        // second call on the same instance returns here.
        if(connecting){
            return;
        }
        connecting = true;
        Request request = new Request.Builder()
            .url(socketUrl)
            .build();
        OkHttpClient dependencies = new OkHttpClient();
        dependencies.newWebSocket(request, new SocketListener(WebSocketService.this));
        // let the client's executor finish after the socket call has been started
        dependencies.dispatcher().executorService().shutdown();
    }

    public void disconnect(){
        closed = true;
        if(pingExecutor != null && !pingExecutor.isShutdown()) {
            pingExecutor.shutdownNow();
        }
        if(timeoutExecutor != null && !timeoutExecutor.isShutdown()){
            timeoutExecutor.shutdownNow();
        }
        if(webSocket != null){
            //close web socket connection to server
            webSocket.close(1000, "");
            // Code 1000 above is the WebSocket normal-closure status. Nulling the field makes
            // later sendMessage calls return false until a new socket is set.
            webSocket = null;
        }
        if(channels.size() > 0) {
            channels.clear();
        }
    }

    public boolean sendMessage(String message){
        if(message != null && webSocket != null){
            // Returns the socket's own result for send. A null message or no socket gives false
            // without sending anything.
            return webSocket.send(message);
        }
        return false;
    }

    public final void startPing(){
        pingStarted = true;
        pingExecutor = Executors.newSingleThreadScheduledExecutor();
        // The first run comes 10 seconds after this call, and each later run comes 10 seconds
        // after the previous one ends, all on a single thread. pingExecutor keeps the handle so
        // disconnect can stop it.
        pingExecutor.scheduleWithFixedDelay(new WebSocketReconnectTask(this), 10, 10, TimeUnit.SECONDS);
    }

    @Override
    public IBinder onBind(Intent intent){
        socketUrl = intent.getStringExtra("socket_url");
        connect();
        startPing();
        // Each bind returns a new LocalBinder, and callers use getOuter to call the service's
        // methods directly.
        return new LocalBinder();
    }

    @Override
    public void onRebind(Intent intent){
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent){
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.socketUrl = intent.getStringExtra("socket_url");
        startPing();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy(){
        // Stops the executors and closes the socket before the framework's own teardown.
        disconnect();
        stopSelf();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public WebSocketService getOuter() {
            return WebSocketService.this;
        }
    }
}
