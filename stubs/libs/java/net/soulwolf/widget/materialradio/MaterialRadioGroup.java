// Stand-in for net.soulwolf.widget.materialradio.MaterialRadioGroup (MaterialRadio, not served by Maven
// Central): a radio group used in XML whose listener gets the checked button's id. Written from
// LoginActivity; the buttons are MaterialRadioButtons placed directly inside the group.
package net.soulwolf.widget.materialradio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class MaterialRadioGroup extends RadioGroup {

    public MaterialRadioGroup(Context context) {
        super(context);
    }

    public MaterialRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
