package app.lanberia.presenter;

import android.content.Intent;

import app.lanberia.networker.ErrorCodeMapper;
import app.lanberia.utils.UserRepository;

/**
 * Common base of the presenters. The lifecycle hooks do nothing unless a presenter overrides
 * them. errorParser turns a failed response into the message resource shown to the user, and
 * session reads the signed-in user's data (profile, accounts, token payload).
 */
public abstract class BasePresenter implements Base {
    protected ErrorCodeMapper errorParser = new ErrorCodeMapper();
    protected UserRepository session = new UserRepository();

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }
}
