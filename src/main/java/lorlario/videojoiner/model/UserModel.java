/*
 * Holds a name, an in-memory Bitmap and a file path; both strings default to empty.
 */
package lorlario.videojoiner.model;

import android.graphics.Bitmap;

public class UserModel {
    public String name = "";
    public Bitmap bitmap;
    public String filePath = "";
}
