/*
 * The same four callbacks as the video range listener, typed to RangeSeekBarViewAudio: creation,
 * seek start, seek and seek stop, each with an index and a float value.
 */
package lorlario.videojoiner.Video_Trimmer.interfaces_audio;

import lorlario.videojoiner.Video_Trimmer.view.RangeSeekBarViewAudio;

public interface OnRangeSeekBarListenerAudio {
    void onCreate(RangeSeekBarViewAudio rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarViewAudio rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarViewAudio rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarViewAudio rangeSeekBarView, int index, float value);
}
