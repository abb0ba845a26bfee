/*
 * Builds comparators that order MediaModel items by file date, path or size, each in the direction
 * fixed when the object is constructed.
 */
package lorlario.videojoiner;

import lorlario.videojoiner.Video_Gallary.MediaModel;

import java.io.File;
import java.util.Comparator;

public class MediaComparators {

    private boolean ascending = true;

    public MediaComparators(boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Reads lastModified from disk on every comparison, so a sort touches each file many times; a
     * missing file gives 0 and sorts first when ascending.
     */
    public Comparator<MediaModel> getDateComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel f1, MediaModel f2) {
                File file1=new File(f1.url);
                File file2=new File(f2.url);
                Long lonngValue = file1.lastModified();
                Long lonngValue2 = file2.lastModified();
                // Descending swaps the operands rather than negating the result.
                return ascending?lonngValue.compareTo(lonngValue2):lonngValue2.compareTo(lonngValue);
            }
        };
    }

    public Comparator<MediaModel> getNameComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel f1, MediaModel f2) {
                // Compares whole url strings, so the folder part decides first: "/a/z.mp4" sorts
                // before "/b/a.mp4".
                return ascending?f1.url.compareTo(f2.url):f2.url.compareTo(f1.url);
            }
        };
    }
    public Comparator<MediaModel> getSizeComparator() {
        return new Comparator<MediaModel>() {
            @Override
            public int compare(MediaModel f1, MediaModel f2) {
                File file1=new File(f1.url);
                File file2=new File(f2.url);
                // length() also gives 0 for a missing file, so such items sort with empty ones.
                Long lonngValue = file1.length();
                Long lonngValue2 = file2.length();
                return ascending?lonngValue.compareTo(lonngValue2):lonngValue2.compareTo(lonngValue);
            }
        };
    }

}
