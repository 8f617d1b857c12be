// Stand-in for net.soulwolf.widget.materialradio.MaterialRadioButton (MaterialRadio, not served by Maven
// Central): a radio button used in XML inside a MaterialRadioGroup. Written from LoginActivity.
package net.soulwolf.widget.materialradio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MaterialRadioButton extends AppCompatRadioButton {

    public MaterialRadioButton(Context context) {
        super(context);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
