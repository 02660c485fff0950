/*
 * Forwards a click on the view it is attached to to the owning CustomUploadImage's listener by
 * calling onAddClick.
 */
package app.lanberia.view.custom;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final CustomUploadImage owner;

    AddClickListener(CustomUploadImage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAddClick();
    }
}
