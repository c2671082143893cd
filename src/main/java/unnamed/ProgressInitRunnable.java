package unnamed;

import mobi.gartator.ui.accountverification.KYCActivity;

/**
 * Posted to the KYC progress bar once it is laid out: moves it on by one step and keeps the
 * activity's current step in line with it.
 */
public class ProgressInitRunnable implements Runnable {
    private final KYCActivity activity;

    public ProgressInitRunnable(KYCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int step = activity.progressPb.getCurrentStep() + 1;
        activity.progressPb.setCurrentStep(step);
        activity.currentStep = step;
    }
}
