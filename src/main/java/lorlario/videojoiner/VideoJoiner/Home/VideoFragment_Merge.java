/*
 * Shows the device's videos in a three-column grid and lets the user pick clips for merging into a
 * horizontal strip. In onResume the videos are read from MediaStore, kept only if they are
 * non-empty regular files, sorted by the saved sort setting and handed to a new grid adapter. A
 * tap runs ffmpeg with "-i" on a background thread, parses its error stream on the UI thread into
 * a model, then flies a copy of the tile toward the strip before addObject stores the model.
 * removeObject undoes this by videoID. The isenable flag, selectedPosition, command, process and
 * model are shared by these steps, so only one tap is processed at a time.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.animation.Animator;
import android.app.Activity;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.BaseActivity;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.MainActivity;
import lorlario.videojoiner.MediaComparators;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Gallary_Adapter_Merge;
import lorlario.videojoiner.VideoJoiner.Adapter.VideoHomeHorizontalAdapter;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.databinding.GalleryViewMergeBinding;
import lorlario.videojoiner.databinding.RowGallaryGridJoinBinding;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class VideoFragment_Merge extends Fragment implements Gallary_Adapter_Merge.OnItemClickListener {
    public static final String MEDIA_DATA = MediaStore.Video.Media.DATA;
    public static final Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static boolean isFirstTime = true;
    /**
     * Screen size copied from BaseActivity in onCreateView, used for the strip margin and the next
     * button's position.
     */
    int height, width;
    GalleryViewMergeBinding mBinding;
    public Cursor mCursor;
    public Gallary_Adapter_Merge mVideoAdapter;
    /**
     * Static, and replaced twice: setAdapter fills it with every valid video, and onItemClick
     * points it at the adapter's filterList so a tapped position indexes the list the grid is
     * showing.
     */
    public static ArrayList<MediaModel> mGalleryModelList;

    public int mDataColumnIndex;

    GridLayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    boolean isenable = true;
    VideoHomeHorizontalAdapter videoHomeHorizontalAdapter;
    /**
     * Clips picked so far, in strip order. The strip adapter holds this same list object, so a
     * change here needs only notifyDataSetChanged.
     */
    public static ArrayList<Audio_Video_Info_Model> selectedVideo = new ArrayList<>();


    private boolean ascending;
    private int sortType;
    Audio_Video_Info_Model model;
    /**
     * Adapter position of the tile being processed; -1 until the first tap. setVideoInfo and
     * animateTempView read it after the background run.
     */
    int selectedPosition = -1;

    public VideoFragment_Merge() {
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.gallery_view_merge, container, false);
        mBinding.setPresenter(this);
        height = ((BaseActivity) getActivity()).height;
        width = ((BaseActivity) getActivity()).width;

        // The progress bar stays visible until sortArray installs the grid adapter, or setAdapter
        // finds no rows.
        mBinding.linearProgress.setVisibility(View.VISIBLE);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        mBinding.recycleview.setLayoutManager(layoutManager);

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.recycleviewhorrizontal.setLayoutManager(linearLayoutManager);
        videoHomeHorizontalAdapter = new VideoHomeHorizontalAdapter(getActivity());
        mBinding.recycleviewhorrizontal.setAdapter(videoHomeHorizontalAdapter);
        // Each new view starts with an empty strip list and gives that list to the strip adapter,
        // so adds and removes show up there.
        selectedVideo = new ArrayList<>();
        videoHomeHorizontalAdapter.setModule(selectedVideo);
        videoHomeHorizontalAdapter.setOnItemClickListener(new VideoHomeHorizontalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a clip in the strip removes it from the strip and from both
                // VideoSelectedFragment lists.
                removeObject(selectedVideo.get(position));
            }
        });
        initializeTempView();
        return mBinding.getRoot();
    }


    /**
     * Sizes the hidden flying view to one grid cell, a third of the screen width, and leaves 20%
     * of the width free right of the strip. With a width of 1080 the view is 360 by 360 and the
     * right margin is 216.
     */
    public void initializeTempView() {
        mBinding.tempview.setAlpha(0);
        mBinding.tempview.getLayoutParams().height = ((BaseActivity) getActivity()).width / 3;
        mBinding.tempview.getLayoutParams().width = ((BaseActivity) getActivity()).width / 3;
        mBinding.tempview.requestLayout();
        RelativeLayout.LayoutParams paramselectedv = (RelativeLayout.LayoutParams) mBinding.rlselectedvlist.getLayoutParams();
        paramselectedv.setMargins(5, 0, width * 20 / 100, 5);
        mBinding.rlselectedvlist.requestLayout();
    }

    @Override
    public void onItemClick(View view, int position) {

        // isenable lets only one selection run at a time, since command, process, model and
        // selectedPosition are shared fields. It is reopened on refusal, when the tile is off
        // screen, when the video's details cannot be read, or by addObject once the video has
        // been added.
        if (isenable) {
            isenable = false;
            // Without premium at most five clips may be picked: with five already in the strip, a
            // sixth tap opens the premium dialog.
            if (!AppSetting.getIsPremium(getActivity()) && selectedVideo.size() >= 5) {
                ((MainActivity) getActivity()).callPremiumDialog();
                isenable = true;
            } else {

                mGalleryModelList = mVideoAdapter.filterList;
                Log.e("Array Size", "" + mGalleryModelList.size());
                final File file = new File(mGalleryModelList.get(position).url);
                // Rejects paths that do not exist, are not regular files or are empty, since
                // ffmpeg could not report on them.
                if (file != null && file.length() != 0 && file.isFile() && file.exists()) {
                    // Saved before the thread starts, because the result comes back later through
                    // setVideoInfo.
                    selectedPosition = position;
                    getDuration(file);
                } else {
                    CommonWidget.showMsg(getActivity(), "Please select other file");
                    isenable = true;
                }
            }
        }
    }

    /**
     * Slides the next button in once two clips are picked and out below the screen when one or
     * none is left; with three or more it is not moved. With height 1920 and an ad height of 150,
     * ratio is 384 + 150 = 534 and the button ends at y = 1386.
     */
    public void animateFab() {
        if (selectedVideo.size() == 2) {
            int ratio = ((MainActivity) getActivity()).mBinding.adView.getHeight();
            ratio = ((height * 20 / 100)) + ratio;
            ((MainActivity) getActivity()).mergeFragment.mBinding.fabnext.animate().setDuration(300).setInterpolator(new DecelerateInterpolator()).y(height - ratio);
        } else if (selectedVideo.size() <= 1) {
            ((MainActivity) getActivity()).mergeFragment.mBinding.fabnext.animate().setDuration(300).setInterpolator(new AccelerateInterpolator()).y(height);
        }

    }

    /**
     * isenable is reopened first so the next tap works even if a later step throws. The model gets
     * a fresh videoID, goes into the strip, and a copy goes into both VideoSelectedFragment lists;
     * removeObject later finds entries in all three lists by videoID.
     */
    public void addObject(final Audio_Video_Info_Model audio_video_info_model) {
        try {
            isenable = true;
            audio_video_info_model.videoID = CommonWidget.createID();
            selectedVideo.add(audio_video_info_model);
            Audio_Video_Info_Model mediaModel = new Audio_Video_Info_Model();
            mediaModel = mediaModel.getNewModelInstance(audio_video_info_model);
            VideoSelectedFragment.audio_video_info_modelArrayList.add(mediaModel);
            VideoSelectedFragment.mediaModels.add(mediaModel);
            videoHomeHorizontalAdapter.notifyDataSetChanged();
            // Scrolls the strip so the clip just added, now the last item, is visible.
            mBinding.recycleviewhorrizontal.smoothScrollToPosition(selectedVideo.size() - 1);
            animateFab();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Window coordinates of the tapped tile and of the strip, filled in animateTempView.
     */
    int[] sourceViewPos;
    int[] recycleViewPos;

    /**
     * Flies the thumbnail from the tapped tile to the strip's right edge at 55% of the screen
     * height, shrinking it to half size over 500 ms. With height 1920, ratio is 864 and the target
     * y is 1056.
     */
    public void animateTempView(final Audio_Video_Info_Model audio_video_info_model) {
        try {
            Glide.with(getActivity())
                    .load(new File(audio_video_info_model.file_path))
                    .error(R.drawable.videothumb_asset)
                    .placeholder(R.drawable.videothumb_asset)
                    .into(mBinding.imgview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recycleViewPos = new int[2];
        mBinding.recycleviewhorrizontal.getLocationInWindow(recycleViewPos);
        int xPosDestination = recycleViewPos[0] + mBinding.recycleviewhorrizontal.getMeasuredWidth();
        int yPosDestination = ((BaseActivity) getActivity()).height;
        int ratio = (yPosDestination * 45) / 100;
        yPosDestination = yPosDestination - ratio;
        Log.e("yPosDestination", "" + yPosDestination);

        Gallary_Adapter_Merge.BindingHolder holder = (Gallary_Adapter_Merge.BindingHolder) mBinding.recycleview.findViewHolderForAdapterPosition(selectedPosition);
        // The tile has scrolled out of view, so there is nothing to fly: the model is added at
        // once.
        if (holder == null) {
            mVideoAdapter.notifyItemChanged(selectedPosition);
            addObject(audio_video_info_model);
            isenable = true;
        } else {

            RowGallaryGridJoinBinding rowGallaryGridBinding = (RowGallaryGridJoinBinding) holder.getBinding();
            sourceViewPos = new int[2];
            rowGallaryGridBinding.getRoot().getLocationInWindow(sourceViewPos);
            mBinding.tempview.setVisibility(View.VISIBLE);
            mBinding.tempview.setAlpha(1);
            mBinding.tempview.setX(sourceViewPos[0]);
            mBinding.tempview.setScaleX(1);
            mBinding.tempview.setScaleY(1);

            // Places the flying view one tile height above the tile's window position.
            mBinding.tempview.setY(sourceViewPos[1] - rowGallaryGridBinding.getRoot().getMeasuredHeight());
            mBinding.tempview.requestLayout();
            mBinding.tempview.animate().setDuration(500).x(xPosDestination).y(yPosDestination).scaleX(0.5f).scaleY(0.5f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mBinding.tempview.setAlpha(0);
                    addObject(audio_video_info_model);
                    mBinding.tempview.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Compares videoID with == in all three lists. The strip index is only recorded during the
     * loops, and the strip entry is removed afterwards. The local selectedPosition hides the
     * field, so the tapped grid position is kept.
     */
    public void removeObject(Audio_Video_Info_Model mediaModel) {
        try {
            int selectedPosition = -1;
            int i = 0;
            for (i = 0; i < selectedVideo.size(); i++) {
                if (mediaModel.videoID == selectedVideo.get(i).videoID) {
                    selectedPosition = i;
                }
            }
            // Removes only the first entry with this videoID from each VideoSelectedFragment list,
            // then stops.
            for (i = 0; i < VideoSelectedFragment.audio_video_info_modelArrayList.size(); i++) {
                if (mediaModel.videoID == VideoSelectedFragment.audio_video_info_modelArrayList.get(i).videoID) {
                    VideoSelectedFragment.audio_video_info_modelArrayList.remove(VideoSelectedFragment.audio_video_info_modelArrayList.get(i));
                    break;
                }
            }

            for (i = 0; i < VideoSelectedFragment.mediaModels.size(); i++) {
                if (mediaModel.videoID == VideoSelectedFragment.mediaModels.get(i).videoID) {
                    VideoSelectedFragment.mediaModels.remove(VideoSelectedFragment.mediaModels.get(i));
                    break;
                }
            }

            // If the strip has no matching entry, only the other two lists are changed.
            if (selectedPosition >= 0) {
                selectedVideo.remove(selectedPosition);
            }
            videoHomeHorizontalAdapter.notifyDataSetChanged();
            animateFab();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    /**
     * refreshData redraws the views that exist, then initVideos queries again, so videos added or
     * removed while away show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        initVideos();
    }

    /**
     * Does nothing before the first grid adapter exists, as on the first resume.
     */
    public void refreshData() {
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
            if (videoHomeHorizontalAdapter != null) {
                videoHomeHorizontalAdapter.notifyDataSetChanged();
            }
            animateFab();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sort, menu);
        MenuItem searchItem = menu.findItem(R.id.search_action);
        // The search action's view is a SearchView. Typing filters the grid adapter, and
        // submitting only closes the keyboard.
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        if (searchView != null) {
            try {
                searchView.setQueryHint(getString(R.string.search));
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        searchView.clearFocus();
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String searchQuery) {
                        Log.e("Search", "" + searchQuery);
                        try {
                            if (mVideoAdapter != null) {
                                // Leading and trailing spaces are dropped before filtering.
                                mVideoAdapter.getFilter().filter(searchQuery.trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false leaves the SearchView's own handling of the change in
                        // place.
                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check the menu items that match the stored sort settings
        sortType = AppSetting.getSortType(getActivity());
        ascending = AppSetting.getSortAscending(getActivity());
        switch (sortType) {
            case 0:
                menu.findItem(R.id.date_taken_sort_action).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.name_sort_action).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.size_sort_action).setChecked(true);
                break;
        }
        menu.findItem(R.id.ascending_sort_action).setChecked(ascending);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each choice is saved to AppSetting first, because sortArray reads the sort type and
        // direction from there and not from the menu.
        switch (item.getItemId()) {
            case R.id.ascending_sort_action:
                // The ascending item is a toggle; the three sort types are only ever set checked.
                item.setChecked(!item.isChecked());
                AppSetting.setSortAscending(getActivity(), item.isChecked());
                sortArray();
                break;
            case R.id.date_taken_sort_action:
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 0);
                sortArray();
                break;
            case R.id.name_sort_action:
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 1);
                sortArray();
                break;
            case R.id.size_sort_action:
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 2);
                sortArray();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the file path and the row ID are read from MediaStore.
     */
    public void initVideos() {
        try {
            String[] proj = {MEDIA_DATA, MediaStore.Video.Media._ID};
            // The DATE_TAKEN DESC order is only initial; sortArray re-sorts by the saved setting.
            // The cursor of the previous resume is read through already and is closed.
            if (mCursor != null) {
                mCursor.close();
            }
            mCursor = getActivity().getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, proj, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns each cursor row into a MediaModel, skipping paths that are not regular files or are
     * empty. sortArray builds the adapter only when at least one file passed.
     */
    public void setAdapter() {
        int numberOfVideos = mCursor.getCount();
        if (numberOfVideos > 0) {
            mBinding.tvEmptyListMsg.setVisibility(View.GONE);
            mDataColumnIndex = mCursor.getColumnIndex(MEDIA_DATA);
            mCursor.moveToFirst();
            mGalleryModelList = new ArrayList<>();
            for (int i = 0; i < numberOfVideos; i++) {
                mCursor.moveToPosition(i);
                String fullPath = mCursor.getString(mDataColumnIndex);
                File file = new File(fullPath);
                if (file.isFile() && file.length() > 0) {
                    mGalleryModelList.add(new MediaModel(fullPath, false));
                }
            }
            sortArray();
        } else {
            mBinding.linearProgress.setVisibility(View.GONE);
            mBinding.tvEmptyListMsg.setVisibility(View.VISIBLE);
            mBinding.tvEmptyListMsg.setText(getString(R.string.no_video));
        }
    }

    /**
     * Sorts the list in place with a comparator for the saved type and direction, then builds a
     * new grid adapter on it. Any active search filter belongs to the old adapter and is dropped
     * with it.
     */
    public void sortArray() {
        try {
            if (mGalleryModelList != null && mGalleryModelList.size() > 0) {
                sortType = AppSetting.getSortType(getActivity());
                ascending = AppSetting.getSortAscending(getActivity());
                MediaComparators mediaComparators = new MediaComparators(ascending);
                switch (sortType) {
                    case 0:
                        Collections.sort(mGalleryModelList, mediaComparators.getDateComparator());
                        break;
                    case 1:
                        Collections.sort(mGalleryModelList, mediaComparators.getNameComparator());
                        break;
                    case 2:
                        Collections.sort(mGalleryModelList, mediaComparators.getSizeComparator());
                        break;
                }
                mVideoAdapter = new Gallary_Adapter_Merge(getActivity());
                mVideoAdapter.mIsFromVideo = true;
                mBinding.linearProgress.setVisibility(View.GONE);
                mBinding.recycleview.setAdapter(mVideoAdapter);
                mVideoAdapter.setModule(mGalleryModelList);
                // The new adapter needs the click listener set again, or taps on the grid would be
                // ignored.
                setClickListener();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setClickListener() {
        mVideoAdapter.setOnItemClickListener(this);
    }

    /**
     * ffmpeg arguments for the current tap and the process started for them; both are shared with
     * the runnable and setVideoInfo.
     */
    private String[] command = null;
    Process process = null;

    /**
     * Passing only an input file with "-i" makes ffmpeg print the file's stream details to its
     * error output without converting anything.
     */
    public void getDuration(File inputFile) {
        command = new String[]{"-i", inputFile.getPath()};
        try {
            new Thread(runnable).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Run the each Command to get  Audio Video File Info*/
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The ffmpeg binary path goes first, so the final command is the binary, "-i" and the
            // file path.
            final String[] ffmpegBinary = new String[]{FileUtils.getFFmpeg(getActivity(), null)};
            String[] command_new = CommonWidget.concatenate(ffmpegBinary, command);
            for (int i = 0; i < command_new.length; i++) {
                Log.e("command ", "" + command_new[i]);
            }
            try {
                // The process is started here, but its error stream is read on the UI thread in
                // setVideoInfo.
                process = Runtime.getRuntime().exec(command_new);
            } catch (IOException e) {
                e.printStackTrace();
                // Not the previous selection's process: setVideoInfo then has nothing to read.
                process = null;
            }

            // The fragment may be left while ffmpeg starts. getActivity() is then null and the
            // result is dropped.
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVideoInfo();
                    }
                });
            }
        }
    };

    /*get the Audio Video File Info*/
    private void setVideoInfo() {
        // Clears the static model, parses the ffmpeg error output into a new model and stops the
        // process. The path comes from the tapped grid item because the parsed model does not
        // carry it. If process is null, the exception is caught and isenable is reopened.
        try {
            Audio_Video_Info_Model.audio_video_info_model = null;
            model = CommonWidget.getFileInfo(process.getErrorStream());
            process.destroy();
            // Uses selectedPosition, saved in onItemClick, to pick the tapped item from the list
            // the grid is showing.
            model.file_path = mGalleryModelList.get(selectedPosition).url;
            animateTempView(model);
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so another tile can be tapped.
            isenable = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mGalleryModelList.clear();
            selectedVideo.clear();
            VideoSelectedFragment.audio_video_info_modelArrayList.clear();
            VideoSelectedFragment.mediaModels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
