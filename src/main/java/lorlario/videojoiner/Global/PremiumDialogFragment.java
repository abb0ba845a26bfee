/*
 * A dialog fragment that advertises premium benefits. The static displayPremiumBenefits helpers
 * pack the title, message, benefit resource ids and price into arguments. They show the dialog
 * under TAG only when no fragment with that tag exists, so repeated calls don't stack dialogs.
 * onCreateView reads the price back, takes the host activity as its DialogButtonListener, and
 * switches the card to an "Already Purchased" state when AppSetting reports premium. Tapping the
 * card either just dismisses or first calls the listener's positive callback. The listener is
 * cleared in onDetach, so the activity is not held after detach.
 */
package lorlario.videojoiner.Global;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.R;

public final class PremiumDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Used both to show the dialog and to find an instance that is already added.
     */
    public static final String TAG = "premium_dialog_fragment";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_PRICE = "arg_price";
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_BENEFITS_TITLE_RES = "arg_benefits_title_res";
    public static final String ARG_BENEFITS_DETAILS_RES = "arg_benefits_details_res";
    private TextView txt_go;
    private DialogButtonListener listener;
    private CardView cardView;
    private TextView txt_price;

    @Override
    public void onDetach() {
        // After this, any later click sees a null listener and skips notifying.
        listener = null;
        super.onDetach();
    }

    /**
     * Resource-id overload: it resolves the title and message strings from the activity and
     * delegates to the String overload.
     */
    public static void displayPremiumBenefits(@NonNull final FragmentActivity activity,
                                              
                                              int dialog_premium_needed,
                                              int dialog_premium_needed_message,
                                              int premium_benefits_titles,
                                              int premium_benefits_details,
                                              @NonNull final String premiumPrice) {
        displayPremiumBenefits(activity,
                activity.getString(dialog_premium_needed),
                activity.getString(dialog_premium_needed_message),
                premium_benefits_titles,
                premium_benefits_details,
                premiumPrice);
    }

    public static void displayPremiumBenefits(@NonNull final FragmentActivity activity,
                                              @NonNull final String dialogTitle,
                                              @NonNull final String dialogMessage,
                                              int benefitsTitleRes,
                                              int benefitsDetailRes,
                                              @Nullable String price) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AppCompatDialogFragment dialogFragment
                = (AppCompatDialogFragment) fragmentManager.findFragmentByTag(TAG);
        // A fragment already registered under TAG means the dialog is up, so nothing new is
        // created.
        if (dialogFragment == null) {
            final Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, dialogTitle);
            bundle.putString(ARG_MESSAGE, dialogMessage);
            bundle.putInt(ARG_BENEFITS_TITLE_RES, benefitsTitleRes);
            bundle.putInt(ARG_BENEFITS_DETAILS_RES, benefitsDetailRes);
            bundle.putString(ARG_PRICE, price);

            dialogFragment = new PremiumDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(fragmentManager, TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.premium_dialog, container, false);
        // The host activity must implement DialogButtonListener, otherwise this cast throws
        // ClassCastException.
        listener = (DialogButtonListener) getActivity();
        final Bundle bundle = getArguments();
        String title = bundle.getString(ARG_TITLE, "1.0");
        String message = bundle.getString(ARG_MESSAGE, "1.0");
        String price = bundle.getString(ARG_PRICE, "1.0");
        txt_price = (TextView) rootView.findViewById(R.id.txt_price);
        txt_go = (TextView) rootView.findViewById(R.id.txt_go);
        cardView = (CardView) rootView.findViewById(R.id.cardview);
        // An empty price leaves the text the layout already has.
        if (!TextUtils.isEmpty(price)) {
            txt_price.setText(price);
        }
        // For premium users the icon is removed and the card is recolored, and the click handler
        // below only dismisses.
        if (AppSetting.getIsPremium(getActivity())) {
            txt_go.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            txt_go.setText("Already Purchased");
            cardView.setCardBackgroundColor(getResources().getColor(R.color.color_topbar));
        }
        
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Onclick","Clicked");
                // Premium status is read again on each tap rather than reused from onCreateView.
                if(AppSetting.getIsPremium(getActivity()))
                {
                    getDialog().dismiss();
                }
                else
                {
                    // The listener is notified before dismissing, and only while the fragment is
                    // still attached.
                    if (PremiumDialogFragment.this.listener != null) {
                        PremiumDialogFragment.this.listener.onPositiveButtonClicked();
                    }
                    getDialog().dismiss();
                }
                
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A transparent window background lets the inflated layout set the visible shape instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Routes the standard positive and negative button indexes to the listener; any other value,
     * such as BUTTON_NEUTRAL, is ignored.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
           {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onPositiveButtonClicked();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.onNegativeButtonClicked();
                }
            }
        }
    }

    /**
     * Callback contract the host activity implements to react to the premium dialog.
     */
    public interface DialogButtonListener {
        void onPositiveButtonClicked();

        void onNegativeButtonClicked();
    }
}
