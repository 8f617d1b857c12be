// Stand-in for droidninja.filepicker.FilePickerConst (FilePicker 2.x, not served by Maven Central): the
// request code of FilePickerBuilder.pickPhoto and the result extra holding the chosen paths.
package droidninja.filepicker;

public final class FilePickerConst {

    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";

    private FilePickerConst() {
    }
}
