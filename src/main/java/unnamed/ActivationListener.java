/*
 * Success callback for a Play services task: it ignores the Void result and tells the owning
 * presenter's activation service to activate.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ActivationListener implements OnSuccessListener {
    
    public final ActivationPresenter owner;
    
    @Override
    public final void onSuccess(Object o) {
        final ActivationPresenter owner = this.owner;
        Void result = (Void) o;
        owner.activationService.activate();
    }
    
    public ActivationListener(ActivationPresenter owner) {
        super();
        this.owner = owner;
    }
    
}
