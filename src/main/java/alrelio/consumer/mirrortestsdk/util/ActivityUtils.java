/*
 * Static Android helpers shared by the SDK's screens. They cover network, airplane-mode and
 * hotspot checks, px/dp and screen-size values, soft-keyboard control, toasts, and toolbar and
 * status-bar styling. They also provide a one-button bottom sheet, currency formatting keyed by an
 * integer country code, list-item wrapping and on-disk JPEG compression. No static state is kept;
 * each helper works only on the Context, views or values passed in. Currency formatting chains
 * getLocale, getCurrency, formatterForCurrency and two constant tables that all switch on the same
 * codes, and compressImage depends on calculateInSampleSize.
 */
package alrelio.consumer.mirrortestsdk.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.orhanobut.logger.Logger;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.mirrortestsdk.data.models.FlavourSpecificHandle;

public class ActivityUtils {


    /**
     * Returns false for a null context or a missing ConnectivityManager. A Wi-Fi network reporting
     * isConnected returns true at once. Otherwise mobile, then Wi-Fi again, must be in the
     * CONNECTED state. An exception during those lookups is logged and counts as offline.
     */
    public static boolean isNetworkOnline(Context mContext) {
        boolean status = false;
        if (mContext != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo wifi;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                else
                    wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (wifi != null && wifi.isConnected()) {
                    return true;
                } else {
                    try {
                        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) {
                            status = true;
                        } else {
                            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
                                status = true;
                            }
                        }
                    } catch (Exception exception) {
                        Logger.d(exception.getLocalizedMessage());
                        status = false;
                    }
                }
            }
        }
        return status;
    }

    /**
     * The scale is the screen's horizontal physical dpi divided by the 160 baseline. For example,
     * an xdpi of 320 gives 2, so 100 px becomes 50.
     */
    public static int pxToDp(final int px, Context context) {
        final float density = context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        return Math.round(px / density);
    }

    public static int dpToPx(float dp, Context context) {
        // The int cast truncates rather than rounds. For example, 1.5 dp at density 2.75 is 4.125
        // px and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        // System resources describe the whole display, so no Context is needed; the value is in
        // pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isGoogleMapsInstalled(Context context) {
        try {
            // Presence is tested by asking PackageManager for the Maps package;
            // NameNotFoundException means it is not installed.
            context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            return false;
        }
    }

    public static void showKeyboardWithDelay(final View editText, Context context) {
        // Posting with a 150 ms delay runs showKeyboard later on the view's message queue, after
        // the current frame's work.
        editText.postDelayed(() -> showKeyboard(editText, context), 150);
    }

    public static void showKeyboard(final View editText, Context context) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because showSoftInput targets the focused view. A null view
            // does nothing.
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
        }
    }

    public static void hideKeyboard(final View editText, Context context) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the view's window token, so the view must be attached for the keyboard to
                // close.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public static void alrelioToast(Context context, CharSequence message, int duration, boolean isError) {
        // Error toasts inflate the custom layout with the error background and sit at the top at
        // full width. Other toasts use the platform default.
        if(isError){
            Toast toast = new Toast(context);
            View v = LayoutInflater.from(context).inflate(R.layout.serv_alrelio_toast, null);
            ((TextView) v.findViewById(R.id.tvToastText)).setText(message);
            ((LinearLayout) v.findViewById(R.id.llToastBackground)).setBackgroundResource(R.drawable.serv_error_toast);
            toast.setView(v);
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setDuration(duration);
            toast.show();
        }else{
            Toast.makeText(context,message,duration).show();
        }
    }

    public static void initToolbar(BaseActivity activity,String title, int titleColor,
                                   int backgroundColor, int backIconId, FlavourSpecificHandle flavourSpecificHandle) {
        // Colors, title and visibility are applied before the action-bar check. A screen without a
        // support action bar still gets its toolbar styled, but no back icon or status-bar color.
        activity.getToolbar().setBackgroundColor(ContextCompat.getColor(activity, backgroundColor));
        activity.getToolbarTitle().setTextColor(ContextCompat.getColor(activity, titleColor));
        activity.getToolbarTitle().setText(title);
        activity.getToolbar().setVisibility(View.VISIBLE);
        if (activity.getSupportActionBar() == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(activity, backIconId);
        if(flavourSpecificHandle!=null&&flavourSpecificHandle.isOnePlus()){
            // On this branch the back icon must be a bitmap resource, because the cast fails for
            // vector or other drawable types.
            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();

            // Pad the icon on the left and top before scaling it
            Bitmap roundBmp = Bitmap.createBitmap(bmp.getWidth() + 10, bmp.getHeight() + 25, Bitmap.Config.ARGB_8888);
            Canvas roundedCanvas = new Canvas(roundBmp);
            roundedCanvas.drawBitmap(bmp,10,25,null);

            // A 48x48 icon becomes 58x73 after padding and is then scaled to 80x80 px.
            final BitmapDrawable finalDrawable = new BitmapDrawable(activity.getResources(), Bitmap.createScaledBitmap(roundBmp, 80, 80, true));
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeAsUpIndicator(finalDrawable);
            ActivityUtils.setStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity);
        }else{
            if (drawable != null) {
                // serv_ic_back is tinted with serv_toolbar_cross, and every other icon with
                // serv_toolbar_back. The mutate call keeps the tint from reaching other users of
                // the same drawable.
                if (backIconId == R.drawable.serv_ic_back) {
                    drawable.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.serv_toolbar_cross), PorterDuff.Mode.SRC_IN);
                } else {
                    drawable.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.serv_toolbar_back), PorterDuff.Mode.SRC_IN);
                }
            }
            activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
            ActivityUtils.setStatusBarColor(ContextCompat.getColor(activity, backgroundColor), activity);
        }

    }

    /**
     * Expects an already resolved ARGB color, as both callers pass ContextCompat.getColor results,
     * and does nothing below Lollipop. On Marshmallow and later, a luminance above 0.5 replaces
     * all system-UI flags with the light-status-bar flag, giving dark icons. Otherwise only that
     * one bit is cleared and the other flags are kept.
     */
    private static void setStatusBarColor(int colorId, Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (ColorUtils.calculateLuminance(colorId) > 0.5
                    & Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
            window.setStatusBarColor(colorId);
        }
    }

    /**
     * Builds a new non-cancelable sheet on each call. Empty title, message or button text hides
     * that view, and the second button is always hidden. With empty button text nothing on the
     * sheet can close it, so the caller must dismiss the returned dialog, for example with
     * hideNetworkBottomSheet.
     */
    public static Dialog showBottomsheet(Context context, String headerText, String messageText, String actionButtonText, Runnable r) {
        View selectionSheetView = LayoutInflater.from(context).inflate(R.layout.serv_onedialog_layout, null, false);
        BottomSheetDialog progressDialog = new BottomSheetDialog(context);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ((TextView) selectionSheetView.findViewById(R.id.tvDialogTitle)).setText(headerText);

        if (TextUtils.isEmpty(headerText)) {
            selectionSheetView.findViewById(R.id.tvDialogTitle).setVisibility(View.GONE);
        }

        ((TextView) selectionSheetView.findViewById(R.id.tvDialogContent)).setText(messageText);

        if (TextUtils.isEmpty(messageText)) {
            selectionSheetView.findViewById(R.id.tvDialogContent).setVisibility(View.GONE);
        }

        Button buttonAction = selectionSheetView.findViewById(R.id.btnOne);
        buttonAction.setText(actionButtonText);
        buttonAction.setVisibility(TextUtils.isEmpty(actionButtonText) ? View.GONE : View.VISIBLE);
        // The sheet is dismissed before the optional Runnable runs, so the callback may open
        // another dialog.
        buttonAction.setOnClickListener(clickedView -> {
            progressDialog.dismiss();
            if (r != null) {
                r.run();
            }

        });

        selectionSheetView.findViewById(R.id.btnTwo).setVisibility(View.GONE);


        progressDialog.setCancelable(false);
        progressDialog.setContentView(selectionSheetView);

        // The context must be an Activity, or this cast throws. The dialog is returned even when
        // it was not shown because the activity is finishing.
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public static void hideNetworkBottomSheet(Dialog networkProgress) {
        // Exceptions from dismiss are logged and swallowed, so the caller can use this on any
        // dialog state.
        try {
            if (networkProgress != null && networkProgress.isShowing()) {
                networkProgress.dismiss();
            }
        } catch (Exception exception) {

            Logger.d("Exception in hiding the network bottomsheet");
        }
    }

    public static int getLocationServiceType(){
        return 1;
    }

    /**
     * The symbol comes from java.util.Currency for the mapped locale. The constant table is used
     * when any step of that lookup yields null.
     */
    private static String getCurrency(int countyCode) {
        if (getLocale(countyCode) == null || Currency.getInstance(getLocale(countyCode)) == null || Currency.getInstance(getLocale(countyCode)).getSymbol() == null) {
            return getCurrencyFromConstant(countyCode);
        }
        return Currency.getInstance(getLocale(countyCode)).getSymbol();
    }

    /**
     * In the shown switch getLocale never returns null, so String amounts are parsed and formatted
     * with the locale's currency formatter. For example, code 233 with "1234.5" uses the US
     * currency format. Other amount types go through the pattern path instead. A non-numeric
     * String throws NumberFormatException from Double.valueOf.
     */
    public static String getValueWithFormatedAndCurrency(int countyCode, Object amount) {
        if (getLocale(countyCode) != null && NumberFormat.getCurrencyInstance(getLocale(countyCode)) != null) {
            NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(getLocale(countyCode));
            currencyFormatter.setCurrency(Currency.getInstance(getLocale(countyCode)));
            if (amount instanceof String) {
                return currencyFormatter.format(Double.valueOf((String) amount));
            }
        }

        if (amount instanceof String) {
            return String.format(formatterForCurrency(countyCode), getCurrency(countyCode), new DecimalFormat(getCurrencyFormatFromConstant(countyCode)).format(Double.valueOf((String) amount)));
        }

        return String.format(formatterForCurrency(countyCode), getCurrency(countyCode), new DecimalFormat(getCurrencyFormatFromConstant(countyCode)).format(amount));

    }

    private static String formatterForCurrency(int countyCode) {
        // Only code 38 joins the symbol and the number with no space; every other code puts a
        // space between them.
        switch (countyCode) {
            case 38: {
                return "%s%s";
            }

            default:
                return "%s %s";
        }

    }

    /**
     * Codes 57 and 20 share one locale, and unknown codes fall back to English with country "in".
     */
    private static Locale getLocale(int countyCode) {
        switch (countyCode) {
            case 57:
            case 20: {
                return Locale.GERMANY;
            }

            case 225: {
                return new Locale("tr", "TR");
            }
            case 105: {
                return new Locale("", "in");
            }
            case 38: {
                return Locale.CANADA;
            }
            case 2: {
                return new Locale("ar", "AE");
            }
            case 233: {
                return Locale.US;
            }
            default: {
                return new Locale("en", "in");
            }

        }

    }

    /**
     * DecimalFormat uses only the last grouping interval, so patterns such as "##,##,##,###" group
     * digits in threes.
     */
    private static String getCurrencyFormatFromConstant(int countyCode) {
        switch (countyCode) {
            case 57:
            case 225:
            case 233: {
                return "";
            }

            case 2: {
                return "#########.##";
            }

            case 20: {
                return "##,##,##,###.##";
            }

            case 38: {
                return "#########,###";
            }

            case 105: {
                return "##,##,##,###";
            }

            default: {
                return "##,##,##,###.##";
            }

        }
    }

    /**
     * Fallback symbols, used only when the Currency lookup in getCurrency yields null. Codes 38
     * and 233 share one symbol, as do 57 and 20.
     */
    private static String getCurrencyFromConstant(int countyCode) {

        switch (countyCode) {
            case 2: {
                return "&#x62f;&#x2e;&#x625";
            }
            case 38:
            case 233: {
                return "$";
            }
            case 57: {
                return "\u20ac";
            }
            case 20: {
                return "\u20ac";
            }
            case 225: {
                return "\u20a4";
            }
            default: {
                return "\u20b9";
            }
        }
    }

    public static <T> ItemEncapsulator getItemEncapsulatorFromObject(T object) {
        // The view type comes from the class's simple-name bytes read as a big-endian integer,
        // keeping the low 32 bits. "Foo" gives 0x466F6F, which is 4616047. Names ending in the
        // same four bytes get the same value. An anonymous class has an empty simple name, and the
        // zero-length byte array makes BigInteger throw NumberFormatException.
        return new ItemEncapsulator(new BigInteger(object.getClass().getSimpleName().getBytes()).intValue(), object);
    }

    public static final RequestOptions getGlideRequestOption(int backgroundDrawableRes) {
        // The fallback drawable is what Glide shows when the model it is asked to load is null.
        return new RequestOptions().fallback(backgroundDrawableRes);
    }

    public int color(int colorId, Context context) {
        return ContextCompat.getColor(context, colorId);
    }

    public static boolean isHotSpotOn(Context context) {
        // Only devices reporting Wi-Fi Direct are checked. The hidden isWifiApEnabled method is
        // called by reflection, and any failure, including a missing method, yields false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            try {
                Method method = manager.getClass().getDeclaredMethod("isWifiApEnabled");
                method.setAccessible(true);
                return (Boolean) method.invoke(manager);
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Reads the global setting on Jelly Bean MR1 and later, and the older system setting
        // before that; 0 means off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    public static boolean isOnTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isOnTablet);
    }

    /**
     * The device locale is returned only when its country equals the app_language string, ignoring
     * case; every other device gets Locale.US.
     */
    public static Locale getCurrentSupportedLocale(Context context) {
        Locale returnLocale = Locale.US;
        String validCountry=context.getString(R.string.app_language);
        Locale defaultSystemLocale=Locale.getDefault();
        if(defaultSystemLocale.getCountry()!=null&&defaultSystemLocale.getCountry().equalsIgnoreCase(validCountry)){
            return Locale.getDefault();
        }
        return returnLocale;
    }


    /**
     * Always returns filePath, even when decoding or writing failed, because errors are only
     * printed. imageUri must be a decodable file, since a null bitmap fails at drawBitmap. A
     * 4000x3000 image has a ratio of 1.33, above 0.75, so the target becomes 612x459, and
     * calculateInSampleSize then gives 7.
     */
    public static String compressImage(String imageUri, String filePath) {

        String filename = filePath;
        Bitmap scaledBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(imageUri, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 816x612

        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float imgRatio = (float) actualWidth / actualHeight;
        float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }

//      setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A reusable 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        try {
//          load the bitmap from its path
            bmp = BitmapFactory.decodeFile(imageUri, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        // options.outWidth and outHeight now describe the sampled decode, so these ratios stretch
        // the decoded bitmap up to the exact target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // Drawing centered under a scale about the center keeps the image aligned in the new
        // bitmap.
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
        androidx.exifinterface.media.ExifInterface exif;

        try {
            exif = new androidx.exifinterface.media.ExifInterface(imageUri);

            int orientation = exif.getAttributeInt("Orientation", androidx.exifinterface.media.ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            if (orientation == androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }

            // Re-creating the bitmap through the matrix applies the EXIF rotation; for 90 and 270
            // the width and height are swapped.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
                    true);

        } catch (IOException exception) {

            exception.printStackTrace();
        }
        try (FileOutputStream out = new FileOutputStream(filename)) {

//          write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return filename;

    }

    /**
     * For 4000x3000 with a request of 612x459, both ratios round to 7. 12,000,000 / 49 is about
     * 244,898, under the cap of 561,816, so 7 is returned. BitmapFactory rounds a sample size down
     * to a power of two, so that decode uses 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
//      Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
//      This offers some additional logic in case the image has a strange
//      aspect ratio. For example, a panorama may have a much larger
//      width than height. In these cases the total pixels might still
//      end up being too large to fit into the memory of the OS. So we
//      can give it more inSampleSize:

        final float totalPixels = width * height;

//      Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        // Grows the step by one until the sampled pixel count fits within twice the requested
        // area.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public static int getVersionCode(Context context) {
        // Read from the default shared preferences, not from the package manager, with a fixed
        // literal default when the key is absent.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getInt("versionCode", 15);
    }

    public static String getVersionName(Context context) {
        // Like getVersionCode, this reads a stored string and returns the literal default when
        // nothing was saved.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPrefs.getString("versionName", "1.1.5");
    }
}
