/*
 * Callbacks from a RangeSeekBarView for creation and for the start, middle and end of a seek. Each
 * passes the view together with an int index and a float value.
 */
package lorlario.videojoiner.Video_Trimmer.interfaces;

import lorlario.videojoiner.Video_Trimmer.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {
    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
