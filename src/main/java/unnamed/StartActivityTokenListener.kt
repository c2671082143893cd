package unnamed

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import mobi.gartator.ui.start.StartActivity

class StartActivityTokenListener(private val activity: StartActivity) : OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        // A failed token request is only logged, and nothing is registered.
        if (!task.isSuccessful) {
            Log.w("StartActivity", "getInstanceId failed", task.exception)
            return
        }

        if (task.result == null) return

        val token = task.result?.token
        Log.d("StartActivity", "firebase token received")

        if (activity.getApplication() != null) {
            // The Intercom handler is created lazily, once, and reused on later tokens.
            // Registration needs the Application, so it is skipped when none is attached.
            IntercomHandler.getInstance().registerPushToken(activity.getApplication(), token)
        }
    }
}
