/*
 * Callback that receives either the Uri of a trim result or a cancellation.
 */
package lorlario.videojoiner.Video_Trimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(final Uri uri);
    void cancelAction();
}
