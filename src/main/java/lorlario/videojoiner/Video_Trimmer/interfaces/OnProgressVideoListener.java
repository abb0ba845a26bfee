/*
 * Callback that receives a progress update as a time, a maximum and a float scale.
 */
package lorlario.videojoiner.Video_Trimmer.interfaces;

public interface OnProgressVideoListener {
    void updateProgress(int time, int max, float scale);
}
