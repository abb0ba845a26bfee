/*
 * Builds a fixed-height list cell in code: a FrameLayout stacking a title, a smaller subtitle
 * line, a 40dp text badge, a 40dp image in the same slot, and a hidden checkbox. The
 * "ThemeLightDark" preference is read once at construction and picks the colors: white text and a
 * white badge with dark text when true, dark text and a grey badge otherwise. Callers fill the
 * cell through setTextAndValueAndTypeAndThumb, and setChecked reveals the checkbox. All sizes are
 * density-independent values converted by AndroidUtilities.dp.
 */
package lorlario.videojoiner.getdirectory;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TextDetailDocumentsCell extends FrameLayout {

    private TextView textView;
    private TextView valueTextView;

    private ImageView imageView;
    private CheckBox checkBox;
    private TextView typeTextView;

    public TextDetailDocumentsCell(Context context){
        super(context);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference reads as false, which gives the dark-on-light colors.
        boolean mTheme = sharedPreferences.getBoolean("ThemeLightDark", false);
        textView = new TextView(context);
        if (mTheme)
            textView.setTextColor(getResources().getColor(android.R.color.white));
        else
            textView.setTextColor(0xff212121);
        // COMPLEX_UNIT_DIP makes the size scale with density rather than the
        // user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.LEFT);
        addView(textView);
        // addView with no params hands FrameLayout its default FrameLayout.LayoutParams, so this
        // cast holds; the edited params are set again so the change takes effect.
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = AndroidUtilities.dp(10);
        // The 71dp left margin clears the icon slot, which ends at 16 + 40 = 56dp, and leaves a
        // 15dp gap.
        layoutParams.leftMargin = AndroidUtilities.dp(71);
        layoutParams.rightMargin = AndroidUtilities.dp(16);
        layoutParams.gravity = Gravity.LEFT;
        textView.setLayoutParams(layoutParams);

        valueTextView = new TextView(context);
        if (mTheme)
            valueTextView.setTextColor(getResources().getColor(android.R.color.white));
        else
            valueTextView.setTextColor(0xff212121);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setLines(1);
        valueTextView.setMaxLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity(Gravity.LEFT);
        addView(valueTextView);
        LayoutParams layoutParams1 = (LayoutParams) valueTextView.getLayoutParams();
        layoutParams1.width = LayoutParams.WRAP_CONTENT;
        layoutParams1.height = LayoutParams.WRAP_CONTENT;
        // Starts the subtitle 25dp below the title's 10dp top, still inside the 64dp cell height.
        layoutParams1.topMargin = AndroidUtilities.dp(35);
        layoutParams1.leftMargin = AndroidUtilities.dp(71);
        layoutParams1.rightMargin = AndroidUtilities.dp(16);
        layoutParams1.gravity = Gravity.LEFT;
        valueTextView.setLayoutParams(layoutParams1);

        typeTextView = new TextView(context);
        if (mTheme)
            typeTextView.setBackgroundColor(getResources().getColor(android.R.color.white));
        else
            typeTextView.setBackgroundColor(0xff757575);
        typeTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        typeTextView.setGravity(Gravity.CENTER);
        typeTextView.setSingleLine(true);
        if (mTheme)
            typeTextView.setTextColor(0xff212121);
        else
            typeTextView.setTextColor(getResources().getColor(android.R.color.white));
        typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        typeTextView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(typeTextView);
        // The variable is reused, but it now refers to typeTextView's own params object.
        layoutParams1 = (LayoutParams) typeTextView.getLayoutParams();
        layoutParams1.width = AndroidUtilities.dp(40);
        layoutParams1.height = AndroidUtilities.dp(40);
        layoutParams1.leftMargin = AndroidUtilities.dp(16);
        layoutParams1.rightMargin = AndroidUtilities.dp(0);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        typeTextView.setLayoutParams(layoutParams1);

        // Occupies the same 40dp slot as the badge; added later, it draws over the badge when both
        // are visible.
        imageView = new ImageView(context);
        addView(imageView);
        layoutParams1 = (LayoutParams) imageView.getLayoutParams();
        layoutParams1.width = AndroidUtilities.dp(40);
        layoutParams1.height = AndroidUtilities.dp(40);
        layoutParams1.leftMargin = AndroidUtilities.dp(16);
        layoutParams1.rightMargin = AndroidUtilities.dp(0);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        imageView.setLayoutParams(layoutParams1);

        checkBox = new CheckBox(context);
        // Stays hidden until setChecked is called.
        checkBox.setVisibility(View.GONE);
        addView(checkBox);
        layoutParams = (LayoutParams) checkBox.getLayoutParams();
        layoutParams.width = AndroidUtilities.dp(22);
        layoutParams.height = AndroidUtilities.dp(22);
        layoutParams.topMargin = AndroidUtilities.dp(34);
        // The 22dp box spans 38 to 60dp across and 34 to 56dp down, overlapping the lower-right
        // corner of the 16 to 56dp icon slot.
        layoutParams.leftMargin = AndroidUtilities.dp(38);
        layoutParams.rightMargin = 0;
        layoutParams.gravity = Gravity.LEFT;
        checkBox.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the height to exactly 64dp whatever the parent offers; the width follows the
        // parent's spec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }

    /**
     * The first call makes the checkbox visible, and nothing in this class hides it again.
     */
    public void setChecked(boolean checked, boolean animated) {
        if (checkBox.getVisibility() != VISIBLE) {
            checkBox.setVisibility(VISIBLE);
        }
        checkBox.setChecked(checked);
    }

    /**
     * A null ext hides the badge. The image hides only when path is null and thumb is 0. With a
     * null path, thumb is shown. With a non-null path, the view becomes visible but keeps whatever
     * drawable it already had.
     */
    public void setTextAndValueAndTypeAndThumb(String text, String value, String ext, String path, int thumb) {
        textView.setText(text);
        valueTextView.setText(value);
        if (ext != null) {
            typeTextView.setVisibility(View.VISIBLE);
            typeTextView.setText(ext);
        } else {
            typeTextView.setVisibility(View.GONE);
        }
        if (path == null && thumb == 0) {
            imageView.setVisibility(GONE);
        } else {
            if (path == null) {
                imageView.setImageResource(thumb);
            }
            imageView.setVisibility(VISIBLE);
        }
    }

}
