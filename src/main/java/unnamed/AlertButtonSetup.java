/*
 * Holds an AlertController and two views and, when run, passes the controller's g field together
 * with both views to the static AlertController.c.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public class AlertButtonSetup implements Runnable {
    public final AlertController controller;
    public final View view;
    public final View secondaryView;

    @Override
    public void run() {
        // The g field is read when the task runs, not when it is constructed.
        AlertController.c(this.controller.g, this.view, this.secondaryView);
    }

    public AlertButtonSetup(AlertController alertController, View primaryView, View secondaryView) {
        this.controller = alertController;
        this.view = primaryView;
        this.secondaryView = secondaryView;
    }
}
