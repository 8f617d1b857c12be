// Part of the stand-in for FilePicker 2.x (droidninja.filepicker, not served by Maven Central): the picker
// screen that FilePickerBuilder.pickPhoto opens. Built in code; it lists the matching files under external
// storage, newest first, and returns the chosen paths (at most the max count) in FilePickerConst.KEY_SELECTED_MEDIA.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Reads the builder's extras into a set of lowercase extensions (images on and videos off unless
 * told otherwise), walks external storage recursively while skipping names that start with a dot,
 * and lists each match as a path relative to that root. List positions index the sorted files
 * list, so finishWith maps checked positions back to absolute paths. The screen ends on Done, or
 * on a row click while at least maxCount rows are checked.
 */
public class FilePickerActivity extends Activity {

    private static final List<String> IMAGE_EXT = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_EXT = Arrays.asList("mp4", "3gp", "mkv", "webm");

    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(FilePickerBuilder.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        String title = intent.getStringExtra(FilePickerBuilder.EXTRA_TITLE);
        if (title != null) setTitle(title);
        int maxCount = intent.getIntExtra(FilePickerBuilder.EXTRA_MAX_COUNT, 9);

        Set<String> extensions = new HashSet<>();
        if (intent.getBooleanExtra(FilePickerBuilder.EXTRA_IMAGES, true)) extensions.addAll(IMAGE_EXT);
        if (intent.getBooleanExtra(FilePickerBuilder.EXTRA_VIDEOS, false)) extensions.addAll(VIDEO_EXT);
        ArrayList<String> extra = intent.getStringArrayListExtra(FilePickerBuilder.EXTRA_EXTENSIONS);
        if (extra != null) {
            for (String ext : extra) extensions.add(ext.toLowerCase(Locale.ROOT));
        }
        File root = Environment.getExternalStorageDirectory();
        collect(root, extensions);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        ArrayList<String> names = new ArrayList<>();
        for (File file : files) names.add(root.toURI().relativize(file.toURI()).getPath());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        TextView empty = new TextView(this);
        empty.setText("No files found");
        empty.setPadding(32, 32, 32, 32);
        layout.addView(empty);
        list.setEmptyView(empty);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> finishWith(list));
        layout.addView(done);
        setContentView(layout);
        // Reaching the max count returns at once.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() >= maxCount) finishWith(list);
        });
    }

    private void collect(File dir, Set<String> extensions) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = child.getName();
            if (name.startsWith(".")) continue;
            if (child.isDirectory()) {
                collect(child, extensions);
            } else {
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) files.add(child);
            }
        }
    }

    private void finishWith(ListView list) {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked.get(i)) paths.add(files.get(i).getAbsolutePath());
        }
        // Nothing chosen is the same as backing out.
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, paths));
        finish();
    }
}
