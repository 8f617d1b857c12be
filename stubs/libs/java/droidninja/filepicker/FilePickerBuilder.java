// Stand-in for droidninja.filepicker.FilePickerBuilder (FilePicker 2.x, not served by Maven Central):
// collects the picker options and opens this stand-in's picker screen (FilePickerActivity), which returns
// the chosen files' paths. Written from the callers in this app (NewSocialPostActivity, AskAnsDetailActivity).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class FilePickerBuilder {

    static final String EXTRA_MAX_COUNT = "FILE_PICKER_MAX_COUNT";
    static final String EXTRA_THEME = "FILE_PICKER_THEME";
    static final String EXTRA_TITLE = "FILE_PICKER_TITLE";
    static final String EXTRA_IMAGES = "FILE_PICKER_IMAGES";
    static final String EXTRA_VIDEOS = "FILE_PICKER_VIDEOS";
    static final String EXTRA_EXTENSIONS = "FILE_PICKER_EXTENSIONS";

    private int maxCount = 9;
    private int theme;
    private String title;
    private boolean images = true;
    private boolean videos;
    private final ArrayList<String> extensions = new ArrayList<>();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    /** Files ending in one of the extensions are listed too; the title names them on the screen. */
    public FilePickerBuilder addFileSupport(String title, String[] extensions) {
        this.title = title;
        this.extensions.addAll(Arrays.asList(extensions));
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        images = enable;
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        videos = enable;
        return this;
    }

    public void pickPhoto(Activity activity) {
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_VIDEOS, videos);
        intent.putStringArrayListExtra(EXTRA_EXTENSIONS, extensions);
        activity.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_PHOTO);
    }
}
