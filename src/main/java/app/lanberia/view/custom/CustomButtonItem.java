/*
 * Compound row that inflates the item_summary_info layout into itself and exposes setters for its
 * icon and three text labels. Both constructors call inflateViews first, so the view fields are
 * filled before any setter can run.
 */
package app.lanberia.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lanberia.R;

public class CustomButtonItem extends LinearLayout {

    String text = "";
    ImageView icon;
    TextView type, typeDefault, hint;

    public CustomButtonItem(Context context) {
        super(context);
        inflateViews(context);
    }

    public void inflateViews(Context context){

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the inflated children to this layout and
        // returns this, so the lookups below search this view's own tree.
        View v = mInflater.inflate(R.layout.item_summary_info, this, true);

        icon = v.findViewById(R.id.icon);

        typeDefault = v.findViewById(R.id.typeDefault);
        type = v.findViewById(R.id.type);
        hint = v.findViewById(R.id.hint);

    }

    public void setHint(String hintString){
        hint.setText(hintString);
    }

    /**
     * The Integer is unboxed for setImageResource, so a null argument throws.
     */
    public void setImage(Integer imageResource) {
        icon.setImageResource(imageResource);
    }

    public void setType(String typeString){
        type.setText(typeString);
    }

    public void setTypeDefault(String typeString){
        typeDefault.setText(typeString);
    }

    public CustomButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }
}
