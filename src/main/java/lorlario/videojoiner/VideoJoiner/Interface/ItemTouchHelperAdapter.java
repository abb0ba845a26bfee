/*
 * Declares callbacks an adapter answers when items are moved or dismissed.
 */
package lorlario.videojoiner.VideoJoiner.Interface;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
