/*
 * Binds the views of the merge_activity layout to typed fields and routes their clicks to a
 * MergeFragment presenter. The constructor lets the data binding library sort the layout's views
 * into a 33-slot array, casts each slot into a field, and creates seven click listeners keyed by
 * source ids 1 to 7. Dirty bits in mDirtyFlags record what must be re-applied, and they are
 * guarded by synchronizing on the instance. executeBindings consumes those bits and attaches the
 * listeners, while the included trimdotview binding is invalidated, checked and executed alongside
 * this one. Clicks arrive in _internalCallbackOnClick, which reads the presenter at click time.
 */
package lorlario.videojoiner.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import lorlario.videojoiner.Common.NonSwipeableViewPager;
import lorlario.videojoiner.R;
import lorlario.videojoiner.VideoJoiner.Home.MergeFragment;
import lorlario.videojoiner.Video_Trimmer.view.RangeSeekBarView;
import lorlario.videojoiner.Video_Trimmer.view.TimeLineView;

public class MergeActivityBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(33);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout cardCrop;
    @NonNull
    public final CardView cardCropCard;
    @NonNull
    public final FloatingActionButton fabnext;
    @NonNull
    public final ImageView fabplay;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final LinearLayout lltab;
    @Nullable
    public final TrimdotviewBinding trimdotview;
    @NonNull
    public final TextView txtNoPreview;
    @NonNull
    public final TextView txtcancel;
    @NonNull
    public final TextView txtdone;
    @NonNull
    public final TextView txthomemessage;
    @NonNull
    public final TextView txthometitle;
    @NonNull
    public final TextView txtstep1;
    @NonNull
    public final TextView txtstep2;
    @NonNull
    public final TextView txtstep3;
    @NonNull
    public final TextView txtstep4;
    @NonNull
    public final TextView txttitle;
    @NonNull
    public final VideoView videoview;
    @NonNull
    public final NonSwipeableViewPager viewpager;
    @NonNull
    private final CoordinatorLayout boundView0;
    @NonNull
    private final RelativeLayout boundView6;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener doneClickListener;
    @Nullable
    private final View.OnClickListener fabClickListener;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final RelativeLayout relImageView;
    @NonNull
    public final RelativeLayout rlcircular;
    @NonNull
    public final RelativeLayout rldimed;
    @NonNull
    public final RelativeLayout rltab;
    @NonNull
    public final RelativeLayout rltitle;
    @Nullable
    private MergeFragment mPresenter;
    @NonNull
    public final TextView textSize;
    @NonNull
    public final TextView textTime;
    @NonNull
    public final TextView textTimeSelection;
    @Nullable
    private final View.OnClickListener step1ClickListener;
    @Nullable
    private final View.OnClickListener step2ClickListener;
    @Nullable
    private final View.OnClickListener step3ClickListener;
    @Nullable
    private final View.OnClickListener step4ClickListener;
    @NonNull
    public final TimeLineView timeLineView;
    @NonNull
    public final RangeSeekBarView timeLineBar;
    @NonNull
    public final RelativeLayout timeText;
    /**
     * Starts with all bits set, and the constructor's call to invalidateAll replaces this with 4
     * at once. Bit 0x1 marks a change in trimdotview, 0x2 a new presenter, and 0x4 that the click
     * listeners must be attached.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 6 contains the include named trimdotview, which is inflated from
        // R.layout.trimdotview and whose binding is stored in slot 9.
        sIncludes.setIncludes(6, new String[]{"trimdotview"}, new int[]{9}, new int[]{R.layout.trimdotview});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlcircular, 10);
        sViewsWithIds.put(R.id.rltab, 11);
        sViewsWithIds.put(R.id.lltab, 12);
        sViewsWithIds.put(R.id.rltitle, 13);
        sViewsWithIds.put(R.id.txthometitle, 14);
        sViewsWithIds.put(R.id.txthomemessage, 15);
        sViewsWithIds.put(R.id.viewpager, 16);
        sViewsWithIds.put(R.id.rldimed, 17);
        sViewsWithIds.put(R.id.cardCrop, 18);
        sViewsWithIds.put(R.id.cardCropCard, 19);
        sViewsWithIds.put(R.id.txttitle, 20);
        sViewsWithIds.put(R.id.rel_image_view, 21);
        sViewsWithIds.put(R.id.videoview, 22);
        sViewsWithIds.put(R.id.fabplay, 23);
        sViewsWithIds.put(R.id.txt_no_preview, 24);
        sViewsWithIds.put(R.id.progressbar, 25);
        sViewsWithIds.put(R.id.timeText, 26);
        sViewsWithIds.put(R.id.textSize, 27);
        sViewsWithIds.put(R.id.textTimeSelection, 28);
        sViewsWithIds.put(R.id.textTime, 29);
        sViewsWithIds.put(R.id.layout, 30);
        sViewsWithIds.put(R.id.timeLineView, 31);
        sViewsWithIds.put(R.id.timeLineBar, 32);
    }

    public MergeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class there is one observed local field, the included trimdotview
        // binding with local id 0, which onFieldChange handles.
        super(bindingComponent, root, 1);
        // Slots 0 to 9 are views found by their binding tags, and slots 10 to 32 come from
        // sViewsWithIds; each cast below must match the view type of its slot in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        cardCrop = (RelativeLayout) bindings[18];
        cardCropCard = (CardView) bindings[19];
        fabnext = (FloatingActionButton) bindings[5];
        // Clears the binding tag once the view has been located; views found only by id keep their
        // tags.
        fabnext.setTag(null);
        fabplay = (ImageView) bindings[23];
        layout = (RelativeLayout) bindings[30];
        lltab = (LinearLayout) bindings[12];
        boundView0 = (CoordinatorLayout) bindings[0];
        boundView0.setTag(null);
        boundView6 = (RelativeLayout) bindings[6];
        boundView6.setTag(null);
        progressbar = (ProgressBar) bindings[25];
        relImageView = (RelativeLayout) bindings[21];
        rlcircular = (RelativeLayout) bindings[10];
        rldimed = (RelativeLayout) bindings[17];
        rltab = (RelativeLayout) bindings[11];
        rltitle = (RelativeLayout) bindings[13];
        textSize = (TextView) bindings[27];
        textTime = (TextView) bindings[29];
        textTimeSelection = (TextView) bindings[28];
        timeLineBar = (RangeSeekBarView) bindings[32];
        timeLineView = (TimeLineView) bindings[31];
        timeText = (RelativeLayout) bindings[26];
        trimdotview = (TrimdotviewBinding) bindings[9];
        // Registers the included binding as a child so that its rebinds follow this binding.
        setContainedBinding(trimdotview);
        txtNoPreview = (TextView) bindings[24];
        txtcancel = (TextView) bindings[7];
        txtcancel.setTag(null);
        txtdone = (TextView) bindings[8];
        txtdone.setTag(null);
        txthomemessage = (TextView) bindings[15];
        txthometitle = (TextView) bindings[14];
        txtstep1 = (TextView) bindings[1];
        txtstep1.setTag(null);
        txtstep2 = (TextView) bindings[2];
        txtstep2.setTag(null);
        txtstep3 = (TextView) bindings[3];
        txtstep3.setTag(null);
        txtstep4 = (TextView) bindings[4];
        txtstep4.setTag(null);
        txttitle = (TextView) bindings[20];
        videoview = (VideoView) bindings[22];
        viewpager = (NonSwipeableViewPager) bindings[16];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Each listener carries a source id that _internalCallbackOnClick switches on; for
        // example, a tap on txtdone fires listener 7, which calls onClickDone.
        fabClickListener = new OnClickListener(this, 5);
        step4ClickListener = new OnClickListener(this, 4);
        step3ClickListener = new OnClickListener(this, 3);
        doneClickListener = new OnClickListener(this, 7);
        step2ClickListener = new OnClickListener(this, 2);
        step1ClickListener = new OnClickListener(this, 1);
        cancelClickListener = new OnClickListener(this, 6);
        // Sets the dirty state so the first executeBindings attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending bits 0x1 and 0x2 are dropped; executeBindings
            // only acts on the listener-wiring bit.
            mDirtyFlags = 4L;
        }
        // Invalidates the included binding too, so a full rebind refreshes both.
        trimdotview.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (trimdotview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the presenter; any other id returns false, so the caller knows the
        // value was not applied.
        if (2 == variableId) {
            setPresenter((MergeFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable MergeFragment Presenter) {
        mPresenter = Presenter;
        synchronized (this) {
            // executeBindings acts only on bit 0x4, so this bit causes no view update. A new
            // presenter still takes effect because the click callbacks read mPresenter each time
            // they fire.
            mDirtyFlags |= 2L;
        }
        // Tells observers of this binding that property 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public MergeFragment getPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the trimdotview binding, counted by the constructor's 1.
            case 0:
                return onChangeTrimdotview((TrimdotviewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTrimdotview(TrimdotviewBinding TrimdotView, int fieldId) {
        // Only field id 0 of the included binding counts as a change; returning true asks the
        // framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made while binding sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MergeFragment Presenter = mPresenter;
        // Listeners are attached only on a full invalidation (bit 0x4), which happens once in the
        // constructor and again on any later invalidateAll call.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fabnext.setOnClickListener(this.fabClickListener);
            this.txtcancel.setOnClickListener(this.cancelClickListener);
            this.txtdone.setOnClickListener(this.doneClickListener);
            this.txtstep1.setOnClickListener(this.step1ClickListener);
            this.txtstep2.setOnClickListener(this.step2ClickListener);
            this.txtstep3.setOnClickListener(this.step3ClickListener);
            this.txtstep4.setOnClickListener(this.step4ClickListener);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here.
        executeBindingsOn(trimdotview);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids match those given in the constructor: 1 to 4 are the step texts, 5 is
        // fabnext, 6 is txtcancel and 7 is txtdone. An unknown id matches no case and does
        // nothing.
        switch (sourceId) {
            case 1: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                // The presenter is read at click time, so a click before setPresenter, or after
                // the presenter is set to null, is ignored.
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep1();
                }
                break;
            }
            case 2: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep2();
                }
                break;
            }
            case 3: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep3();
                }
                break;
            }
            case 4: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickStep4();
                }
                break;
            }
            case 5: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickFab();
                }
                break;
            }
            case 6: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickCancel();
                }
                break;
            }
            case 7: {
                MergeFragment Presenter = mPresenter;
                boolean PresenterJavaLangObjectNull = false;
                PresenterJavaLangObjectNull = (Presenter != null);
                if (PresenterJavaLangObjectNull) {
                    Presenter.onClickDone();
                }
                break;
            }
        }
    }

    @NonNull
    public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent view, inflation goes through DataBindingUtil, which attaches the new view
        // to root only if attachToRoot is true.
        return DataBindingUtil.<MergeActivityBinding>inflate(inflater, R.layout.merge_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent view, inflates the layout detached and binds the new root directly.
        return bind(inflater.inflate(R.layout.merge_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MergeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MergeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from a different layout fails here
        // with a RuntimeException before any slot is cast.
        if (!"layout/merge_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MergeActivityBinding(bindingComponent, view);
    }
}
