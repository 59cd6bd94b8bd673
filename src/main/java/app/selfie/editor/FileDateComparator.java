/*
 * Sorts files by File.lastModified in ascending order, so older files come first.
 */
package app.selfie.editor;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification, older first.
 */
public class FileDateComparator implements Comparator<File> {
    public FileDateComparator(Context context) {
    }

    @Override
    public int compare(File first, File second) {
        // Long.compare cannot overflow the way a subtraction cast to int could, and equal times
        // give 0.
        return Long.compare(first.lastModified(), second.lastModified());
    }
}
