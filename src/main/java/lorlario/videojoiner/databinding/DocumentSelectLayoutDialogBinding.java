/*
 * Data binding for the document_select_layout_dialog layout. It exposes typed references to its
 * cards, images, frame, RecyclerView, text views and FloatingActionButton, and holds a
 * DirectoryFragment_Browse as variable id 1. Every static inflate or bind overload reaches the
 * constructor, which takes the views from a twelve-slot array by fixed index and schedules a
 * rebind. No expression reads the variable, so a rebind only resets the dirty flags.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorlario.videojoiner.R;
import lorlario.videojoiner.getdirectory.DirectoryFragment_Browse;

public class DocumentSelectLayoutDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 through 11. Slot 0 is the root LinearLayout and needs no entry. The
        // constructor's casts rely on each number here, so changing one without the other breaks
        // the mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardview_path, 1);
        sViewsWithIds.put(R.id.img_arrow_left, 2);
        sViewsWithIds.put(R.id.txt_path, 3);
        sViewsWithIds.put(R.id.img_add_directory, 4);
        sViewsWithIds.put(R.id.framrecycle, 5);
        sViewsWithIds.put(R.id.recycleview, 6);
        sViewsWithIds.put(R.id.searchEmptyView, 7);
        sViewsWithIds.put(R.id.fab_right, 8);
        sViewsWithIds.put(R.id.linear_button, 9);
        sViewsWithIds.put(R.id.cardview_ok, 10);
        sViewsWithIds.put(R.id.cardview_cancel, 11);
    }

    @NonNull
    public final CardView cardviewCancel;
    @NonNull
    public final CardView cardviewOk;
    @NonNull
    public final CardView cardviewPath;
    @NonNull
    public final FloatingActionButton fabRight;
    @NonNull
    public final FrameLayout framrecycle;
    @NonNull
    public final ImageView imgAddDirectory;
    @NonNull
    public final ImageView imgArrowLeft;
    @NonNull
    public final LinearLayout linearButton;
    @NonNull
    public final LinearLayout linearmain;
    @NonNull
    public final RecyclerView recycleview;
    @NonNull
    public final TextView searchEmptyView;
    @NonNull
    public final TextView txtPath;
    /**
     * Held only for the layout's variable. Setting it updates no view.
     */
    @Nullable
    private DirectoryFragment_Browse mMealplanday;
    /**
     * Replaced by 0x2 in the constructor. It reads as pending until executeBindings stores zero.
     */
    private long mDirtyFlags = -1L;

    public DocumentSelectLayoutDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 slots: the root at 0 plus the eleven ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cardviewCancel = (CardView) bindings[11];
        this.cardviewOk = (CardView) bindings[10];
        this.cardviewPath = (CardView) bindings[1];
        this.fabRight = (FloatingActionButton) bindings[8];
        this.framrecycle = (FrameLayout) bindings[5];
        this.imgAddDirectory = (ImageView) bindings[4];
        this.imgArrowLeft = (ImageView) bindings[2];
        this.linearButton = (LinearLayout) bindings[9];
        this.linearmain = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, before setRootTag stores the binding
        // on it.
        this.linearmain.setTag(null);
        this.recycleview = (RecyclerView) bindings[6];
        this.searchEmptyView = (TextView) bindings[7];
        this.txtPath = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first executeBindings, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every change to the flags happens under this object's lock, so hasPendingBindings
            // sees a consistent value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any later invalidateAll, until the next
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is known here. For any other id, false is returned and nothing is stored.
        if (1 == variableId) {
            setMealplanday((DirectoryFragment_Browse) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMealplanday(@Nullable DirectoryFragment_Browse Mealplanday) {
        // Assignment only. The dirty flags stay untouched and no rebind is requested.
        this.mMealplanday = Mealplanday;
    }

    @Nullable
    public DirectoryFragment_Browse getMealplanday() {
        return mMealplanday;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock. No view needs an update, so the copied value is
        // not used further.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil, with an optional parent and attach choice.
        return DataBindingUtil.<DocumentSelectLayoutDialogBinding>inflate(inflater, lorlario.videojoiner.R.layout.document_select_layout_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates the root tag through bind.
        return bind(inflater.inflate(lorlario.videojoiner.R.layout.document_select_layout_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DocumentSelectLayoutDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, including a null tag, with a
        // RuntimeException naming the tag found.
        if (!"layout/document_select_layout_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DocumentSelectLayoutDialogBinding(bindingComponent, view);
    }
}
