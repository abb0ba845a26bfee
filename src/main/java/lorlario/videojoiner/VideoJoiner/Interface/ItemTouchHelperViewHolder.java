/*
 * Declares two hooks a view holder implements: one on selection, one on clearing.
 */
package lorlario.videojoiner.VideoJoiner.Interface;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
