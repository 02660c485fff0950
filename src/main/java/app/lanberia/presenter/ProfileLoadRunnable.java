/*
 * Runs a resend-confirmation-email request for the profile presenter; its listener reaches the
 * presenter back through this runnable's field.
 */
package app.lanberia.presenter;

class ProfileLoadRunnable implements Runnable{

    final ProfileFragmentPresenter presenter;

    ProfileLoadRunnable(ProfileFragmentPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void run() {
        presenter.webHelper.resendConfirmationEmail(
                new ProgressResponseListener(this));
    }
}
