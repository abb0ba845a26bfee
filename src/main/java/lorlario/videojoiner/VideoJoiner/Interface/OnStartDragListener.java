/*
 * Declares one callback that receives the view holder whose drag should start.
 */
package lorlario.videojoiner.VideoJoiner.Interface;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
