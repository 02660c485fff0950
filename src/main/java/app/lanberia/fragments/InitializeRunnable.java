/*
 * Deferred setup for ProfileEditFragment: when run, it creates the profile repository, validator
 * and image helper. It then swaps the loading view for the scroll view, fills and checks the
 * profile fields, and loads the button's progress animation.
 */
package app.lanberia.fragments;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.lanberia.R;
import app.lanberia.utils.ImageFileHelper;
import app.lanberia.utils.InputValidator;
import app.lanberia.utils.UserRepository;

class InitializeRunnable implements Runnable{

    final ProfileEditFragment fragment;

    InitializeRunnable(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // If the fragment is no longer resumed when this runs, nothing is initialised and all
        // these fields keep their earlier values.
        if (fragment.isResumed) {

            fragment.profileManager = new UserRepository();

            fragment.formValidator = new InputValidator();

            fragment.scrollView.setVisibility(View.VISIBLE);

            fragment.loadingView.setVisibility(View.GONE);

            fragment.setAnchorView(fragment.contentLayout);

            fragment.imageFileHelper = new ImageFileHelper(fragment.getActivity());

            fragment.fillProfileFields();

            fragment.checkProfileState();

            fragment.progressAnimation =
                    AnimationUtils.loadAnimation(
                            fragment.getActivity(), R.anim.fab_progress_animation);
        }
    }
}
