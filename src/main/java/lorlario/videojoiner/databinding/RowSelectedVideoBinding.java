/*
 * Finds the views of the row_selected_video layout once, at construction, and keeps them in final
 * fields: the card, the add-video text, the video panel and its three images.
 * ViewDataBinding.mapBindings fills a seven-slot array from the inflated tree, with the root in
 * slot 0, kept private as mboundView0. The inflate overloads reach either DataBindingUtil or bind,
 * and bind accepts only a root carrying this layout's tag. No variables or observed fields exist,
 * so the dirty flag only records whether a rebind is pending.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;

/**
 * Holds references to the views of row_selected_video: the add tile text, and the clip's thumbnail
 * with its close and drag handles.
 */
public class RowSelectedVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each number is the index the constructor reads: cardView is 1 and imgdrage 6, with slot
        // 0 left for the root.
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.txtaddvideo, 2);
        sViewsWithIds.put(R.id.rlvideo, 3);
        sViewsWithIds.put(R.id.imgview, 4);
        sViewsWithIds.put(R.id.imgclose, 5);
        sViewsWithIds.put(R.id.imgdrage, 6);
    }

    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView imgclose;
    @NonNull
    public final ImageView imgdrage;
    @NonNull
    public final ImageView imgview;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlvideo;
    @NonNull
    public final TextView txtaddvideo;
    /**
     * Starts at -1, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public RowSelectedVideoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // 7 is the slot count: the root plus the six ids in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[1];
        this.imgclose = (ImageView) bindings[5];
        this.imgdrage = (ImageView) bindings[6];
        this.imgview = (ImageView) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag of the root-slot view once mapping has read the tags.
        this.mboundView0.setTag((Object) null);
        this.rlvideo = (RelativeLayout) bindings[3];
        this.txtaddvideo = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all a rebind does, since no view takes a bound value; it runs
            // under the same lock invalidateAll uses.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Scheduled after the flag is set to 1 and the lock is released.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id and stores nothing, as no variables are declared.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @NonNull
    public static RowSelectedVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSelectedVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowSelectedVideoBinding>inflate(inflater, R.layout.row_selected_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowSelectedVideoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSelectedVideoBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so LayoutInflater ignores the XML root's layout params; bind
        // then checks the tag.
        return bind(inflater.inflate(R.layout.row_selected_video, null, false), bindingComponent);
    }

    @NonNull
    public static RowSelectedVideoBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowSelectedVideoBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root tagged layout/row_selected_video_0 is accepted; any other tag, or none,
        // throws RuntimeException naming the tag found.
        if ("layout/row_selected_video_0".equals(view.getTag())) {
            return new RowSelectedVideoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
