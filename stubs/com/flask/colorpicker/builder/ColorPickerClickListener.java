// Stand-in for the QuadFlask colour picker's ColorPickerClickListener: receives the chosen colour
// when the dialog's positive button is pressed.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int selectedColor, Integer[] allColors);
}
