/*
 * Binds the gallery_view_audio layout to typed view fields and an optional AudioListFragmentJoin
 * presenter. Every static inflate and bind entry point ends in the constructor, which looks up the
 * root and three id-marked child views once and keeps them in final fields. One dirty-flag word,
 * locked on the binding itself, links three methods: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings reads and clears it.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.AudioListFragmentJoin;

public class GalleryViewAudioBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is kept
        // for the layout root, so the ids take slots 1 to 3 and the array needs four entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycleview, 1);
        sViewsWithIds.put(R.id.tv_empty_list_msg, 2);
        sViewsWithIds.put(R.id.linear_progress, 3);
    }

    @NonNull
    public final LinearLayout linearProgress;
    @NonNull
    public final RecyclerView recycleview;
    @NonNull
    public final TextView tvEmptyListMsg;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private AudioListFragmentJoin mPresenter;
    /**
     * Starts nonzero, so the binding already reports pending work before the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public GalleryViewAudioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable fields to register; here it is zero.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once. The casts below rely on the id table placing recycleview
        // at 1, tvEmptyListMsg at 2 and linearProgress at 3, with the root itself at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.linearProgress = (LinearLayout) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, which is the value bind() compares, so that check would not pass
        // again for this same view.
        this.mboundView0.setTag(null);
        this.recycleview = (RecyclerView) bindings[1];
        this.tvEmptyListMsg = (TextView) bindings[2];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks all bindings dirty and schedules the first binding pass.
        invalidateAll();
    }

    @NonNull
    public static GalleryViewAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind(), so the tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.gallery_view_audio, null, false), bindingComponent);
    }

    @NonNull
    public static GalleryViewAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryViewAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil attaches the inflated tree under root only when attachToRoot is true;
        // root may be null.
        return DataBindingUtil.<GalleryViewAudioBinding>inflate(inflater, R.layout.gallery_view_audio, root,
                        attachToRoot, bindingComponent);
    }

    @NonNull
    public static GalleryViewAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryViewAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GalleryViewAudioBinding bind(@NonNull View view,
                                               @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from gallery_view_audio, because the slot table and casts
        // assume that layout. The message shows the tag actually found, which is null for an
        // untagged view.
        if (!"layout/gallery_view_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GalleryViewAudioBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so an invalidation that arrives between
        // the read and the reset is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AudioListFragmentJoin presenter = mPresenter;
    }

    @Nullable
    public AudioListFragmentJoin getPresenter() {
        return mPresenter;
    }

    /**
     * Only stores the reference. It sets no flag and requests no rebind.
     */
    public void setPresenter(@Nullable AudioListFragmentJoin Presenter) {
        this.mPresenter = Presenter;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of adding a bit, so any earlier value is replaced by
            // this single nonzero value.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings to run later instead of binding at once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable id accepted. Any other id returns false, which tells the
        // caller the variable does not belong to this layout, and the value is ignored.
        if (2 == variableId) {
            setPresenter((AudioListFragmentJoin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
