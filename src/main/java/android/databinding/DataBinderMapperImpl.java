/*
 * Routes each of the app's fifteen bound layouts to its binding class through three independent
 * lookups that share no state. getDataBinder picks the binding from a layout id and binds it to an
 * already inflated root view. getLayoutId recovers that same id from the tag on a layout root, so
 * the two switches must list the same layouts. convertBrIdToString turns a variable id back into
 * its name from the fixed BR_NAMES table.
 */
package android.databinding;

import android.view.View;

import lorlario.videojoiner.R;
import lorlario.videojoiner.databinding.ActivityMainBinding;
import lorlario.videojoiner.databinding.ActivityVideoselectedBinding;
import lorlario.videojoiner.databinding.DocumentSelectLayoutDialogBinding;
import lorlario.videojoiner.databinding.FragmentVideoinfoBinding;
import lorlario.videojoiner.databinding.GalleryViewAudioBinding;
import lorlario.videojoiner.databinding.GalleryViewMergeBinding;
import lorlario.videojoiner.databinding.MergeActivityBinding;
import lorlario.videojoiner.databinding.RowConvertedBinding;
import lorlario.videojoiner.databinding.RowDrawerBinding;
import lorlario.videojoiner.databinding.RowGallaryGridJoinBinding;
import lorlario.videojoiner.databinding.RowHorizontalBinding;
import lorlario.videojoiner.databinding.RowJoinHomeHorizontalBinding;
import lorlario.videojoiner.databinding.RowSelectedVideoBinding;
import lorlario.videojoiner.databinding.RowTaskListBinding;
import lorlario.videojoiner.databinding.TrimdotviewBinding;

/**
 * Maps the app's bound layouts to their binding classes; DataBindingUtil creates it by this name.
 * A layout's root carries the tag "layout/NAME_0", which getLayoutId turns back into its id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Names of the binding variables by id: 0 is every variable, 1 Mealplanday, 2 presenter.
     */
    private static final String[] BR_NAMES = {"_all", "mealplanday", "presenter"};

    /**
     * Chooses the binding class by layout id and passes it the single root view together with the
     * component; the view must come from that same layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, component);
            case R.layout.activity_videoselected:
                return ActivityVideoselectedBinding.bind(view, component);
            case R.layout.document_select_layout_dialog:
                return DocumentSelectLayoutDialogBinding.bind(view, component);
            case R.layout.fragment_videoinfo:
                return FragmentVideoinfoBinding.bind(view, component);
            case R.layout.gallery_view_audio:
                return GalleryViewAudioBinding.bind(view, component);
            case R.layout.gallery_view_merge:
                return GalleryViewMergeBinding.bind(view, component);
            case R.layout.merge_activity:
                return MergeActivityBinding.bind(view, component);
            case R.layout.row_converted:
                return RowConvertedBinding.bind(view, component);
            case R.layout.row_drawer:
                return RowDrawerBinding.bind(view, component);
            case R.layout.row_gallary_grid_join:
                return RowGallaryGridJoinBinding.bind(view, component);
            case R.layout.row_horizontal:
                return RowHorizontalBinding.bind(view, component);
            case R.layout.row_join_home_horizontal:
                return RowJoinHomeHorizontalBinding.bind(view, component);
            case R.layout.row_selected_video:
                return RowSelectedVideoBinding.bind(view, component);
            case R.layout.row_task_list:
                return RowTaskListBinding.bind(view, component);
            case R.layout.trimdotview:
                return TrimdotviewBinding.bind(view, component);
        }
        // Any id outside the fifteen bound layouts falls through to null, so a null result means
        // the layout has no binding.
        return null;
    }

    /**
     * No bound layout has a merge root, so there is never more than one root view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Strips the "layout/" prefix and the "_0" suffix and matches the name that remains; for
     * example, "layout/row_drawer_0" gives "row_drawer" and then R.layout.row_drawer.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing either marker, returns 0, the same result as an unknown name
        // further down.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // The prefix ends in "/" and the suffix starts with "_", so they cannot overlap and a
        // passing tag has at least 9 characters; "layout/_0" gives an empty name, which matches no
        // case.
        String name = tag.substring("layout/".length(), tag.length() - "_0".length());
        switch (name) {
            case "activity_main":
                return R.layout.activity_main;
            case "activity_videoselected":
                return R.layout.activity_videoselected;
            case "document_select_layout_dialog":
                return R.layout.document_select_layout_dialog;
            case "fragment_videoinfo":
                return R.layout.fragment_videoinfo;
            case "gallery_view_audio":
                return R.layout.gallery_view_audio;
            case "gallery_view_merge":
                return R.layout.gallery_view_merge;
            case "merge_activity":
                return R.layout.merge_activity;
            case "row_converted":
                return R.layout.row_converted;
            case "row_drawer":
                return R.layout.row_drawer;
            case "row_gallary_grid_join":
                return R.layout.row_gallary_grid_join;
            case "row_horizontal":
                return R.layout.row_horizontal;
            case "row_join_home_horizontal":
                return R.layout.row_join_home_horizontal;
            case "row_selected_video":
                return R.layout.row_selected_video;
            case "row_task_list":
                return R.layout.row_task_list;
            case "trimdotview":
                return R.layout.trimdotview;
        }
        // A well-formed tag for a layout that is not listed returns 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids 0 to 2 index BR_NAMES; for example, 2 gives "presenter", while 3 or -1 give null
        // rather than throwing.
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }
}
