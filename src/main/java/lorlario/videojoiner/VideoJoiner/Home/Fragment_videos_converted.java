/*
 * Lists every regular file in the app's video folder in a two-column grid, ordered by a sort type
 * and direction stored in AppSetting. The fragment is retained. When onCreateView finds mView
 * null, it builds the view, shows a progress bar and loads after a 200 ms delay through a handler
 * that onDestroyView empties. Options-menu items save new sort settings and call sortArray, which
 * resorts the shared list and binds a fresh adapter.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.MediaComparators;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Converted_Gallary_Adapter;
import lorlario.videojoiner.Video_Gallary.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Fragment_videos_converted extends Fragment implements Converted_Gallary_Adapter.OnItemClickListener {
    /**
     * Shared by initVideos, sortArray and the adapter. It is cleared in onDestroyView, so the next
     * load does not append duplicates.
     */
    public ArrayList<MediaModel> mGalleryModelList = new ArrayList<>();
    public Converted_Gallary_Adapter mVideoAdapter;
    /**
     * Set between onCreateView and onDestroyView. onCreateView reuses it when it is non-null.
     */
    public View mView;
    private RecyclerView recycleview;
    private TextView tv_empty_list_msg;
    private String filePath;
    /**
     * Direction last read from AppSetting, passed to MediaComparators on each sort.
     */
    boolean ascending;
    private LinearLayout linear_progress;
    private Handler handler;
    public Fragment_videos_converted() {
        // Retained across configuration changes. The view belongs to one activity, so
        // onDestroyView drops it and the next onCreateView inflates and loads again.
        this.setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still waiting for this view is dropped with it.
        handler.removeCallbacksAndMessages(null);
        mView = null;
        mGalleryModelList.clear();
    }

    /**
     * Item taps are received but do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // First build of this view: inflate it, show the progress bar and defer the folder scan.
        if (mView == null) {
            mView = inflater.inflate(R.layout.video_converted, container, false);
            recycleview = (RecyclerView) mView.findViewById(R.id.recycleview);
            linear_progress = (LinearLayout) mView.findViewById(R.id.linear_progress);
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            recycleview.setLayoutManager(layoutManager);
            tv_empty_list_msg = (TextView) mView.findViewById(R.id.tv_empty_list_msg);
            tv_empty_list_msg.setText(getResources().getString(R.string.no_video));
            linear_progress.setVisibility(View.VISIBLE);
            handler = new Handler();
            // The scan runs on the UI thread 200 ms later. It hides the progress bar before
            // listing the files.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    linear_progress.setVisibility(View.GONE);
                    filePath = AppSetting.getVideoPath(getActivity());
                    Log.e("Dir", "" + filePath);
                    initVideos(filePath);
                }
            }, 200);
        } else {
            // A View can have only one parent, so a reused view is detached from its old one
            // before being returned. A view with no parent makes getParent() null, and the
            // resulting exception is caught and printed.
            try {
                ((ViewGroup) mView.getParent()).removeView(mView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mVideoAdapter != null && mVideoAdapter.getItemCount() == 0) {

            }
        }
        return mView;
    }

    //method to get the videos
    public void initVideos(String path) {
        // Scans only the top level of path. Subfolders are skipped, and a file of any type is
        // added with a false flag.
        Log.d("Files", "Path: " + path);
        File folder = new File(path);
        File[] files = folder.listFiles();
        // A folder that is missing or unreadable lists as empty.
        if (files == null) {
            files = new File[0];
        }
        Log.d("Files", "Size: " + files.length);

        for (int i = 0; i < files.length; i++) {
            try {
                if (files[i].isFile()) {
                    Log.d("Files", "FileName:" + files[i].getName());
                    mGalleryModelList.add(new MediaModel(files[i].getPath(), false));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

            // An empty result shows the empty message and binds no adapter.
            if (mGalleryModelList.size() > 0) {
               sortArray();
            } else {
                tv_empty_list_msg.setVisibility(View.VISIBLE);
            }
        }

    /**
     * Sorts mGalleryModelList in place in the stored direction by the stored type: 0 is date, 1 is
     * name, 2 is size, and any other value keeps scan order. It then binds a new adapter to the
     * list, and does nothing when the list is empty.
     */
    public void sortArray()
    {
        if (mGalleryModelList.size() > 0)
        {
            int sortType = AppSetting.getSortType(getActivity());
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
                default:
                    break;
            }

            // A new adapter is created on every sort rather than the old one being notified.
            mVideoAdapter = new Converted_Gallary_Adapter(getActivity());
            recycleview.setAdapter(mVideoAdapter);
            mVideoAdapter.setModule(mGalleryModelList);
            mVideoAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Each sort item saves its setting before sortArray reads it back, so the change takes effect
     * at once and persists. The ascending item flips its checked state, and the others are set
     * checked. super's result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ascending_sort_action: {
                item.setChecked(!item.isChecked());
                AppSetting.setSortAscending(getActivity(), item.isChecked());
                sortArray();
                break;
            }
            case R.id.date_taken_sort_action: {
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 0);
                sortArray();
                break;
            }
            case R.id.name_sort_action: {
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 1);
                sortArray();
                break;
            }
            case R.id.size_sort_action: {
                item.setChecked(true);
                AppSetting.setSortType(getActivity(), 2);
                sortArray();
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }


}
