/*
 * Shows the clips chosen for joining in a three-column grid that can be reordered by dragging, and
 * keeps the join settings in step with that selection. Clicks open a clip for cropping, and
 * deletes remove it from both the grid and the shared selection list. After a change,
 * refreshFinalArray copies the selection into a static list. setupMaxWidthHeight then parses each
 * clip's size and length, adds up the total time and picks the widest clip as the output
 * resolution. animateFab moves the next button according to how many clips are selected. The
 * static fields carry this state to other screens and outlive any one fragment instance.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import lorlario.videoconvertor.lib.FFmpeg;
import lorlario.videojoiner.BaseActivity;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Selected_Video_Adapter;
import lorlario.videojoiner.VideoJoiner.EditItemTouchHelperCallback;
import lorlario.videojoiner.VideoJoiner.Interface.OnStartDragListener;
import lorlario.videojoiner.databinding.ActivityVideoselectedBinding;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

public class VideoSelectedFragment extends Fragment implements OnStartDragListener {
    /**
     * Static list handed to the adapter in init and indexed by grid position when a clip is
     * clicked for cropping.
     */
    public static ArrayList<Audio_Video_Info_Model> mediaModels = new ArrayList<>();
    /**
     * Reassigned on every init, so this static reference always points at the adapter of the most
     * recently created view.
     */
    public static Selected_Video_Adapter adapter;
    /**
     * Output size as "WIDTHxHEIGHT". setupMaxWidthHeight resets it to this default and then copies
     * in the widest clip's string, so the default survives only when that pass throws before the
     * end.
     */
    public static String resolution = "540x320";
    /**
     * Rebuilt from scratch by refreshFinalArray with copies of the selected clips, then sorted
     * widest first by setupMaxWidthHeight.
     */
    public static ArrayList<Audio_Video_Info_Model> audio_video_info_modelArrayList = new ArrayList<>();
    /**
     * Widest clip after the last setupMaxWidthHeight, or null if that pass threw before choosing
     * one.
     */
    public static Audio_Video_Info_Model modelSorted;
    ActivityVideoselectedBinding mBinding;
    /**
     * Menu item from the last onOptionsItemSelected call; it stays null until then, which makes
     * refreshData skip the icon reset.
     */
    MenuItem item;
    GridLayoutManager gridLayoutManager;
    ItemTouchHelper mItemTouchHelper;
    /**
     * Grid position of the clip last opened for cropping; it starts at 1 because position 0 never
     * opens a crop.
     */
    int selectedPosition = 1;
    public VideoSelectedFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Sum in milliseconds of the clip durations that parsed; a clip whose duration fails to parse
     * adds nothing.
     */
    public long totalMillsDuration = 0;
    FFmpeg fFmpeg;

    /**
     * Copied from BaseActivity in init and used by animateFab to work out where the next button
     * goes.
     */
    int height;
    int width;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before init runs, because init reaches the grid through
        // mBinding.recycleview.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.activity_videoselected, container, false);

        mBinding.setPresenter(this);
        init();

        return mBinding.getRoot();
    }

    public void init() {
        height = ((BaseActivity) getActivity()).height;
        width = ((BaseActivity) getActivity()).width;
        // height and width must already be set on the hosting BaseActivity, and the host is cast
        // to that type.
        fFmpeg = FFmpeg.getInstance(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        mBinding.recycleview.setLayoutManager(gridLayoutManager);
        adapter = new Selected_Video_Adapter(getActivity(), this);

        // Drags are driven by EditItemTouchHelperCallback wrapping this same adapter; onStartDrag
        // passes view holders to this helper.
        ItemTouchHelper.Callback callback =
                new EditItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mBinding.recycleview);
        mBinding.recycleview.setAdapter(adapter);
        adapter.setModule(mediaModels);

        adapter.setOnItemClickListener(new Selected_Video_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position 0 is handled apart: clicking it switches the merge pager back to page
                // 0, while any other position opens that clip in the crop screen.
                if (position == 0) {
                    ((MainActivity) getActivity()).mergeFragment.mBinding.viewpager.setCurrentItem(0);
                } else {
                    selectedPosition = position;
                    ((MainActivity) getActivity()).mergeFragment.setUpCrop(mediaModels.get(selectedPosition).file_path);
                }
            }

            @Override
            public void onClickDelete(View itemView, int position) {
                // Position 0 can never be deleted.
                if (position != 0) {
                    // Removes only the first selection entry whose videoID matches the deleted
                    // grid item, then stops.
                    for (int i = 0; i < ((MainActivity) getActivity()).mergeFragment.videoFragment.selectedVideo.size(); i++) {
                        if (adapter.filterList.get(position).videoID == ((MainActivity) getActivity()).mergeFragment.videoFragment.selectedVideo.get(i).videoID) {
                            ((MainActivity) getActivity()).mergeFragment.videoFragment.selectedVideo.remove(i);
                            break;
                        }
                    }
                    adapter.filterList.remove(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the items after the removed one so their positions stay current.
                    adapter.notifyItemRangeChanged(position, adapter.filterList.size());
                    ((MainActivity) getActivity()).mergeFragment.videoFragment.videoHomeHorizontalAdapter.notifyDataSetChanged();
                    // A size of 1 means only the position-0 item remains, so the pager goes back
                    // to page 0.
                    if (adapter.filterList.size() == 1) {
                        ((MainActivity) getActivity()).mergeFragment.mBinding.viewpager.setCurrentItem(0);
                    }
                    // Recomputes the resolution, the total duration and the button position from
                    // the shorter selection.
                    refreshFinalArray();
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Kept so that refreshData can later reset this item's icon.
        this.item = item;
        switch (item.getItemId()) {

            case R.id.action_delete:
                onClickDelete(item);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshData() {

        try {
            // Also leaves delete mode and restores the delete icon once a menu item has been
            // captured; any exception is printed and swallowed.
            adapter.notifyDataSetChanged();
            if (item != null) {
                adapter.isdelete = false;
                item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_forever_white_24dp));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void refreshFinalArray() {

        // A new list is assigned rather than the old one cleared, so anything still holding the
        // old list keeps its old contents.
        audio_video_info_modelArrayList = new ArrayList<>();
        for (int i = 0; i < VideoFragment_Merge.selectedVideo.size(); i++) {
            Audio_Video_Info_Model mediaModel = new Audio_Video_Info_Model();
            mediaModel = mediaModel.getNewModelInstance(VideoFragment_Merge.selectedVideo.get(i));
            audio_video_info_modelArrayList.add(mediaModel);
        }
        // The list must be rebuilt before setupMaxWidthHeight scans it.
        setupMaxWidthHeight();
        animateFab();
    }

    public void animateFab() {
        if (VideoFragment_Merge.selectedVideo.size() == 2) {
            // Integer arithmetic: with height 1920 and an ad view 150 high, ratio is 150 + 384 =
            // 534, so the button slides up to y = 1386. With more than two clips nothing moves and
            // the button stays where the two-clip case put it.
            int ratio = ((MainActivity) getActivity()).mBinding.adView.getHeight() + (20 * height) / 100;
            ((MainActivity) getActivity()).mergeFragment.mBinding.fabnext.animate().setDuration(300).setInterpolator(new DecelerateInterpolator()).y(height - ratio);
        } else if (VideoFragment_Merge.selectedVideo.size() <= 1) {
            ((MainActivity) getActivity()).mergeFragment.mBinding.fabnext.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).y(height);

        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter when a drag handle is touched; it lets the drag start without a
        // long press.
        mItemTouchHelper.startDrag(viewHolder);
    }

    public void onClickDelete(MenuItem item) {
        // Toggles delete mode. The icon shows "done" while delete mode is on and the delete icon
        // while it is off.
        adapter.isdelete = !adapter.isdelete;
        adapter.notifyDataSetChanged();
        if (adapter.isdelete) {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_action_done));
        } else {
            item.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_delete_forever_white_24dp));
        }
    }

    public void setupMaxWidthHeight() {
        try {

            // Reset first, so each pass starts clean and no values from an earlier selection
            // remain.
            resolution = "540x320";
            modelSorted = null;
            totalMillsDuration = 0;
            for (int i = 0; i < audio_video_info_modelArrayList.size(); i++) {

                String heightwidth = audio_video_info_modelArrayList.get(i).video_resolution;
                // Splits at the first "x": "1280x720" gives width 1280 and height 720. These
                // locals hide the fields of the same names. A string with no "x" throws here, and
                // the outer catch ends the whole pass.
                String width = heightwidth.substring(0, heightwidth.indexOf("x"));
                String height = heightwidth.substring(heightwidth.indexOf("x") + 1);

                int widthInt = Integer.parseInt(width.trim());
                int heightInt = Integer.parseInt(height.trim());

                audio_video_info_modelArrayList.get(i).vid_width = widthInt;
                audio_video_info_modelArrayList.get(i).vid_height = heightInt;
                // Parsed in GMT, so getTime() is the clip length in milliseconds. "S" counts plain
                // milliseconds and ffmpeg gives hundredths, so a 0 is appended: "00:01:30.50"
                // gives 90500.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss.S");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    Date mDate = sdf.parse(audio_video_info_modelArrayList.get(i).duration + "0");
                    long totalDuration = mDate.getTime();
                    audio_video_info_modelArrayList.get(i).totalDuration = totalDuration;
                    totalMillsDuration += totalDuration;


                    System.out.println("Duration in milli :: " + totalDuration);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            // Descending by width, so index 0 is the widest clip.
            Collections.sort(audio_video_info_modelArrayList, new Comparator<Audio_Video_Info_Model>() {
                @Override
                public int compare(Audio_Video_Info_Model o1, Audio_Video_Info_Model o2) {
                    return (o2.vid_width.compareTo(o1.vid_width));
                }
            });

            // After the sort, index 0 is the widest clip. Collections.sort is stable, so clips of
            // equal width keep their selection order.
            Log.e("Highest Resolution=", "" + audio_video_info_modelArrayList.get(0).video_resolution);

            resolution = "" + audio_video_info_modelArrayList.get(0).video_resolution.trim();
            modelSorted = audio_video_info_modelArrayList.get(0);
            Log.e("totalMillsDuration", "" + totalMillsDuration);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

}
