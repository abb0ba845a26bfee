package lorlario.videojoiner.getdirectory.Model;

import java.io.File;

/**
 * One row of the folder list. A non-zero icon marks a folder row; file rows show ext as a badge.
 */
public class ListItem {
    public int icon;
    public String title;
    public String subtitle;
    public int fileCount;
    public String ext;
    public File file;
}
