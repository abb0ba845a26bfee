/*
 * A rating prompt dialog opened through displayRateDialog, which adds it under TAG only when no
 * fragment with that tag exists. All three buttons dismiss the dialog. Only rate-us also records
 * the rated flag in AppSetting and opens the app's store listing.
 */
package lorlario.videojoiner.Global;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import lorlario.videojoiner.AppSetting;
import lorlario.videojoiner.R;

public final class RateDialogFragment extends AppCompatDialogFragment {
    /**
     * Used for both show and findFragmentByTag, so both calls must see the same value.
     */
    public static String TAG = "RateDialogFragment";


    private TextView txtcancel, txtremindme, txtrateus;


    public static void displayRateDialog(@NonNull final FragmentActivity activity) {

        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AppCompatDialogFragment dialogFragment
                = (AppCompatDialogFragment) fragmentManager.findFragmentByTag(TAG);
        // This guard keeps repeated calls from stacking a second copy of the dialog.
        if (dialogFragment == null) {
            dialogFragment = new RateDialogFragment();

            dialogFragment.show(fragmentManager, TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.rate_dialog, container, false);
        txtcancel = (TextView) rootView.findViewById(R.id.txtcancel);
        txtremindme = (TextView) rootView.findViewById(R.id.txtremindme);
        txtrateus = (TextView) rootView.findViewById(R.id.txtrateus);

        // Cancel and remind-me both only dismiss, and neither writes any setting.
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getDialog().dismiss();

            }
        });
        txtremindme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();

            }
        });
        txtrateus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is set before the store opens, so it is recorded even if the user
                // leaves without rating.
                AppSetting.setisRated(getActivity(), true);


                // The market scheme targets the installed store app, on the listing for this app's
                // own package name.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the history once the user leaves it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }

                // Dismissing after the launch means the dialog is gone when the user returns.
                getDialog().dismiss();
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

}
