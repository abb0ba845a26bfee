/*
 * Shows the device's music files as a three-column grid that the user can search, sort and pick
 * one item from, then reads the chosen file's length through ffmpeg. onCreateView waits one second
 * before initVideos queries MediaStore. setAdapter turns each row that names a non-empty file into
 * a MediaModel, and sortArray orders that list and installs a fresh adapter that calls back
 * onItemClick. A pick stores its index in the adapter's previousSelectedPos and passes the file to
 * getDuration, which fills the shared command array and starts runnable on a new thread. runnable
 * then posts setVideoInfo to the UI thread, and the parsed length lands in the static
 * totalDuration.
 */
package lorlario.videojoiner.VideoJoiner.Home;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlario.videoconvertor.lib.FileUtils;
import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.CommonWidget;
import lorlario.videojoiner.Constant;
import lorlario.videojoiner.MediaComparators;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Adapter.Gallary_Adapter_Merge_Audio;
import lorlario.videojoiner.Video_Gallary.MediaModel;
import lorlario.videojoiner.model.Audio_Video_Info_Model;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class AudioListFragmentJoin extends Fragment implements Gallary_Adapter_Merge_Audio.OnItemClickListener {

    public static boolean isFirstTime = true;
    public static final String MEDIA_DATA = MediaStore.Files.FileColumns.DATA;
    public Cursor mCursor;
    private TextView tv_empty_list_msg;
    public int mDataColumnIndex;
    public ArrayList<MediaModel> mGalleryModelList = new ArrayList<>();
    /**
     * Static and replaced by a new instance on each sortArray call; onItemClick, the search
     * listener and setVideoInfo all work through whichever instance is current, including its
     * previousSelectedPos.
     */
    public static Gallary_Adapter_Merge_Audio mVideoAdapter;
    public View mView;
    private RecyclerView recycleview;
    Audio_Video_Info_Model audioModel;
    /**
     * Arguments placed after the ffmpeg binary; written by getDuration and read by runnable on its
     * worker thread.
     */
    private String[] command = null;
    /**
     * Length of the selected file in milliseconds, set by setVideoInfo; onItemClick resets it to 0
     * on every tap, so it stays 0 after a deselect or until parsing succeeds.
     */
    public static long totalDuration;
    /**
     * ffmpeg process started by runnable, whose error stream setVideoInfo reads.
     */
    Process process = null;
    private int sortType;
    private boolean ascending;
    private LinearLayout linear_progress;

    /**
     * The fragment instance is retained across configuration changes, so the list, cursor and
     * selection fields survive rotation.
     */
    public AudioListFragmentJoin() {
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions refer to the adapter's filtered list, so after a search an index maps into the
        // shown subset; mGalleryModelList now refers to that same list object, which setVideoInfo
        // later indexes.
        mGalleryModelList = mVideoAdapter.filterList;
        totalDuration = 0;

        File file = new File(mGalleryModelList.get(position).url);
        // File.length returns 0 for a missing or empty file, so such a tap changes nothing.
        if (file.length() != 0) {
            // Tapping the selected item again clears the selection; a previousSelectedPos of -1
            // means nothing is chosen.
            if (mVideoAdapter.previousSelectedPos == position) {
                mVideoAdapter.previousSelectedPos = -1;
                mGalleryModelList.get(position).status = false;
                mVideoAdapter.notifyDataSetChanged();
            } else {
                // Single selection: the old item is unmarked before the new one is marked, and the
                // >= 0 check skips this when nothing was chosen.
                if (mVideoAdapter.previousSelectedPos >= 0) {
                    mGalleryModelList.get(mVideoAdapter.previousSelectedPos).status = false;
                }
                mGalleryModelList.get(position).status = true;
                mVideoAdapter.previousSelectedPos = position;
                mVideoAdapter.notifyDataSetChanged();
                getDuration(new File(mGalleryModelList.get(position).url));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_sort, menu);

        final MenuItem searchItem = menu.findItem(R.id.search_action);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus, because filtering already runs on every text
                // change.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                Log.e("Search", "" + newText);
                try {
                    if (mVideoAdapter != null) {
                        // Filtering is delegated to the adapter's Filter; the trim keeps leading
                        // and trailing spaces from affecting the match.
                        mVideoAdapter.getFilter().filter(newText.trim());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the SearchView also apply its default handling.
                return false;
            }
        });

        // Mirrors the stored settings in the menu checks; a sortType outside 0 to 2 leaves no sort
        // item checked.
        sortType = AppSetting.getSortTypeAudio(getActivity());
        ascending = AppSetting.getSortAscending(getActivity());

        // 0 = date, 1 = name, 2 = size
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
        // Each choice is saved first because sortArray reads the sort type and direction back from
        // AppSetting, not from these fields.
        switch (item.getItemId()) {

            case R.id.date_taken_sort_action:

                item.setChecked(true);
                AppSetting.setSortTypeAudio(getActivity(), 0);

                sortArray();
                break;

            case R.id.name_sort_action:

                item.setChecked(true);
                AppSetting.setSortTypeAudio(getActivity(), 1);

                sortArray();
                break;
            case R.id.size_sort_action:
                item.setChecked(true);
                AppSetting.setSortTypeAudio(getActivity(), 2);

                sortArray();
                break;
            case R.id.ascending_sort_action:

                // The ascending item is a toggle: its check is flipped, the new state is stored,
                // and the list is sorted again with it.
                item.setChecked(!item.isChecked());
                AppSetting.setSortAscending(getActivity(), item.isChecked());

                sortArray();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.gallery_view_audio, container, false);
        linear_progress = (LinearLayout) mView.findViewById(R.id.linear_progress);
        linear_progress.setVisibility(View.VISIBLE);
        recycleview = (RecyclerView) mView.findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recycleview.setLayoutManager(layoutManager);
        tv_empty_list_msg = (TextView) mView.findViewById(R.id.tv_empty_list_msg);
        // Resets the stored sort type to size (2) each time the view is built, so the menu later
        // opens with size checked.
        AppSetting.setSortTypeAudio(getActivity(), 2);
        Handler handler = new Handler();
        // The MediaStore query runs one second after the view is returned, on the main thread;
        // linear_progress stays visible until sortArray or the empty branch hides it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initVideos();
            }
        }, 1000);
        return mView;
    }

    public void initVideos() {
        try {
            // Only rows that MediaStore flags as music are listed; the projection includes
            // ALBUM_ID and DURATION because setAdapter reads both for each row.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";

            String[] projection = {
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION
            };

            mCursor = getActivity().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    null,
                    null);

            setAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdapter() {
        // Zero rows shows the no-audio message; otherwise every row is visited by index with
        // moveToPosition.
        int count = mCursor.getCount();

        if (count > 0) {
            tv_empty_list_msg.setVisibility(View.GONE);
            mDataColumnIndex = mCursor.getColumnIndex(MEDIA_DATA);
            mCursor.moveToFirst();

            for (int i = 0; i < count; i++) {
                mCursor.moveToPosition(i);
                String url = mCursor.getString(mDataColumnIndex);
                // MediaStore reports DURATION in milliseconds, and that value goes into the model
                // as is.
                int duration = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
                Log.e("duration", "" + duration);
                Long albumId = mCursor.getLong(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));

                File file = new File(url);
                // Rows whose path is not an existing regular file, or whose file is empty, are
                // dropped, so the list can be shorter than count.
                if (file.isFile()) {
                    if (file.length() > 0) {
                        mGalleryModelList.add(new MediaModel(url, false, albumId, true, duration));
                    }
                }

            }

            sortArray();

        } else {
            linear_progress.setVisibility(View.GONE);
            tv_empty_list_msg.setVisibility(View.VISIBLE);
            tv_empty_list_msg.setText(getString(R.string.no_audio));
        }
    }

    public void sortArray() {

        // An empty list leaves the current adapter and the progress view unchanged.
        if (mGalleryModelList.size() > 0) {
            int sortType = AppSetting.getSortTypeAudio(getActivity());
            ascending = AppSetting.getSortAscending(getActivity());

            // The comparators take the direction from ascending, so one stored flag governs all
            // three sort keys.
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

            // A new adapter is built on every sort and given the sorted list, so the click
            // listener has to be attached again each time, which setClickListener does.
            mVideoAdapter = new Gallary_Adapter_Merge_Audio(getActivity());
            mVideoAdapter.mIsFromVideo = false;
            linear_progress.setVisibility(View.GONE);
            recycleview.setAdapter(mVideoAdapter);
            mVideoAdapter.setModule(mGalleryModelList);
            setClickListener();

        }

    }

    public void setClickListener() {
        mVideoAdapter.setOnItemClickListener(this);
    }

    public void refreshData() {

    }

    /**
     * Writes only the shared command, for example {"-i", path}, and starts a thread; the result
     * arrives later through setVideoInfo, not as a return value.
     */
    public void getDuration(File inputFile) {

        command = new String[]{
                "-i",
                inputFile.getPath()
        };

        try {
            new Thread(runnable).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Runs "ffmpeg -i <file>"; ffmpeg prints the stream info to stderr, which setVideoInfo parses.
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // FileUtils.getFFmpeg supplies the binary path, and concatenate puts it in front of
            // command, giving {binary, "-i", path}.
            String[] ffmpegBinary = new String[]{FileUtils.getFFmpeg(getActivity(), null)};
            String[] command_new = CommonWidget.concatenate(ffmpegBinary, command);
            for (int i = 0; i < command_new.length; i++)
                Log.e("command ", "" + command_new[i]);
            try {
                // If exec fails, the error is only logged and setVideoInfo is still posted.
                process = Runtime.getRuntime().exec(command_new);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Parsing is posted to the UI thread right after the process starts, so the error
            // stream is read there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVideoInfo();
                }
            });
        }
    };

    private void setVideoInfo() {

        try {

            // The shared static info model is cleared before a new parse fills audioModel.
            Audio_Video_Info_Model.audio_video_info_model = null;
            // CommonWidget.getFileInfo builds the model, including its duration text, from
            // ffmpeg's error output.
            audioModel = CommonWidget.getFileInfo(process.getErrorStream());
            // The path comes from the current selection index, which must still be valid for
            // mGalleryModelList at this point.
            audioModel.file_path = mGalleryModelList.get(mVideoAdapter.previousSelectedPos).url;

            SimpleDateFormat sdf = new SimpleDateFormat(Constant.dateformateduration);
            // A time parsed in GMT lands on the epoch day with no zone offset, so getTime() is the
            // length itself: 1 min 30 s gives 90000. ffmpeg gives hundredths, so a 0 is appended.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date mDate = sdf.parse(audioModel.duration + "0");
                audioModel.totalDuration = mDate.getTime();
                Log.e("Duration in milli :: ", "" + audioModel.totalDuration);
                // Copied to the static field only when parsing succeeds; after a ParseException it
                // keeps the 0 set in onItemClick.
                totalDuration = audioModel.totalDuration;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
